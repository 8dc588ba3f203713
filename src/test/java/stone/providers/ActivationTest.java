/*
 * Drives activation and table download through ActiveApplicationProvider and
 * DownloadTablesProvider against stubbed payment hosts. It then checks what lands in
 * ApplicationCache and what StoneStart.init restores from it. Host.start supplies the activity,
 * and setUp calls StoneStart.init so that a session exists before each provider runs. The requests
 * recorded by PaymentHosts show whether a call reached the network and which host it went to.
 */
package stone.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stone.Host;
import stone.application.StoneStart;
import stone.application.enums.ErrorsEnum;
import stone.application.xml.classes.AidTable;
import stone.cache.ApplicationCache;
import stone.environment.Environment;
import stone.user.User;
import stone.user.UserModel;
import stone.utils.GlobalInformations;
import stone.utils.Stone;
import stubs.PaymentHosts;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
        StoneStart.init(activity);
    }

    @Test
    public void activationSavesTheMerchantAndTablesThatStoneStartRestores() throws Exception {
        // Host.run executes the provider and returns its success; activating with this code writes
        // both the AID and the CAPK table files.
        assertTrue(Host.run(new ActiveApplicationProvider(activity, Collections.singletonList("123456789"))));

        ApplicationCache cache = new ApplicationCache(activity);
        assertTrue(cache.readArchiveFromCache("aid.txt").contains("<AID>A0000000031010</AID>"));
        assertTrue(cache.readArchiveFromCache("capk.txt").contains("<RID>A000000004</RID>"));

        // Calling init again reloads the merchant that activation saved, so index 0 holds its
        // name, SAK, address and stone code, while no password is kept.
        StoneStart.init(activity);
        UserModel merchant = GlobalInformations.getUserModel(0);
        assertEquals("Padaria Pao Quente", merchant.getMerchantName());
        assertEquals("7F3A92C4E1B05D68", merchant.getMerchantSak());
        assertEquals("Centro", merchant.getMerchantAddress().getNeighborhood());
        assertEquals("123456789", merchant.getStoneCode());
        assertNull(merchant.getMerchantPassword());
    }

    @Test
    public void activationRefusesAMistypedOrUnknownCode() throws Exception {
        int sent = PaymentHosts.requests().size();
        ActiveApplicationProvider mistyped = new ActiveApplicationProvider(activity, Collections.singletonList("12345678"));
        assertFalse(Host.run(mistyped));
        assertEquals(Collections.singletonList(ErrorsEnum.INVALID_STONECODE), mistyped.getListOfErrors());
        // The eight-digit code is refused before any request is made, so the recorded request
        // count does not change.
        assertEquals(sent, PaymentHosts.requests().size());

        ActiveApplicationProvider unknown = new ActiveApplicationProvider(activity, Collections.singletonList("555555555"));
        assertFalse(Host.run(unknown));
        assertEquals(Collections.singletonList(ErrorsEnum.INVALID_STONE_CODE_OR_UNKNOWN), unknown.getListOfErrors());
        // A well-formed but unknown code fails with its own error and leaves no merchant file
        // behind.
        assertFalse(new ApplicationCache(activity).checkIfCacheExists(GlobalInformations.FILE_MERCHANT));
    }

    @Test
    public void downloadTablesSavesTheCurrentTables() throws Exception {
        User merchant = new User();
        merchant.setMerchantSak("7F3A92C4E1B05D68");
        // The merchant is put in the session list with a SAK before the download runs.
        GlobalInformations.sessionApplication.getUserModelList().add(merchant);

        assertTrue(Host.run(new DownloadTablesProvider(activity, merchant)));

        assertTrue(new ApplicationCache(activity).checkIfHasTables());
        AidTable aids = (AidTable) new XmlBuilder(activity).deserializeXml(new Class[]{AidTable.class},
                new ApplicationCache(activity).readArchiveFromCache(GlobalInformations.FILE_TABLE_AID));
        // The saved AID file parses back into an AidTable with four entries.
        assertEquals(4, aids.aids.size());
    }

    @Test
    public void theChosenEnvironmentPicksTheTerminalManager() throws Exception {
        User merchant = new User();
        merchant.setMerchantSak("7F3A92C4E1B05D68");
        GlobalInformations.sessionApplication.getUserModelList().add(merchant);
        Stone.setEnvironment(Environment.STAGING);

        assertTrue(Host.run(new DownloadTablesProvider(activity, merchant)));

        List<String> requests = PaymentHosts.requests();
        // After switching to STAGING, the last recorded request is the staging terminal manager's
        // report endpoint, so the chosen environment decides which host is used.
        assertEquals("tms-staging.acquirer.example/Report", requests.get(requests.size() - 1));
    }
}
