/*
 * Checks command frames character by character. GocRequestCommand and PrtRequestCommand build,
 * through getCommand, the text sent to the pinpad, and GocResponseCommand and GcrResponseCommand
 * parse raw replies. setUp installs a fresh SessionApplication holding one empty User, so the
 * session has a user while frames are built.
 */
package stone.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stone.application.SessionApplication;
import stone.providers.commands.StatusCommand;
import stone.providers.commands.goc.GocRequestCommand;
import stone.providers.commands.goc.GocResponseCommand;
import stone.providers.commands.prt.PrintAction;
import stone.providers.commands.prt.PrtRequestCommand;
import stone.user.User;
import stone.utils.GlobalInformations;
import stone.utils.PrintObject;

/**
 * The frames the library builds for the pinpad and reads back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinpadCommandsTest {

    @Before
    public void setUp() {
        GlobalInformations.sessionApplication = new SessionApplication(RuntimeEnvironment.getApplication());
        GlobalInformations.sessionApplication.getUserModelList().add(new User());
    }

    /**
     * Fills every GOC field with a fixed value and leaves only the acquirer index to the caller.
     */
    private static GocRequestCommand chipProcessing(int acquirer) {
        GocRequestCommand goc = new GocRequestCommand();
        goc.setAmount(1000L);
        goc.setCashback(0L);
        goc.setExclist(false);
        goc.setConnect(false);
        goc.setMethod(3L);
        goc.setKeyidx(16L);
        goc.setWkenc("0");
        goc.setRiskman(false);
        goc.setFlrlimit("0");
        goc.setTpbrs(0);
        goc.setTvbrs("0");
        goc.setMtpbrs(0);
        goc.setAcrprPinMsg("R$10,00");
        goc.setAcrprPinMsg2("PIN:");
        goc.setGcrAcqidx(acquirer);
        return goc;
    }

    @Test
    public void chipProcessingSendsItsReservedFieldAndBothPinLines() {
        // GOC, block length, amount, cashback, excluded list and contactless come before the field
        assertEquals('0', chipProcessing(16).getCommand().charAt(3 + 3 + 12 + 12 + 1 + 1));

        // Each PIN line is padded to 16 characters, "R$10,00" plus nine spaces and "PIN:" plus
        // twelve, and the pair is prefixed by its total length, 032.
        assertTrue(chipProcessing(2).getCommand().contains("032R$10,00         PIN:            "));
    }

    @Test
    public void printedTextDeclaresTheLengthItSends() {
        String command = new PrtRequestCommand(PrintAction.Print, new PrintObject("Nº 1", PrintObject.SMALL, PrintObject.CENTER), null).getCommand();

        // The º is dropped, leaving "N 1", and the length 003 counts the three characters actually
        // sent.
        assertTrue(command, command.endsWith("003N 1"));
    }

    @Test
    public void truncatedRepliesAreNotSuccesses() {
        // A status of 000 followed by a body too short for a GOC reply is not a success.
        assertFalse(new GocResponseCommand("GOC000" + "1000").sucessInRequest());
        // A reply made only of the command code and a status still yields that status, here
        // TIME_OUT.
        assertEquals(Integer.valueOf(StatusCommand.TIME_OUT), new GocResponseCommand("GOC012").getStatus());

        GcrResponseCommand stripe = new GcrResponseCommand("GCR000" + "000" + "00");
        assertFalse(stripe.sucessInRequest());
        // A truncated GCR reply is not a success, yet getExpirationDate still returns a value
        // rather than null.
        assertNotNull(stripe.getExpirationDate());
    }
}
