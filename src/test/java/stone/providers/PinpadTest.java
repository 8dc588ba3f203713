/*
 * Covers the pinpad life cycle over stub Bluetooth. BluetoothConnectionProvider opens and
 * identifies a device, registers it in GlobalInformations and stores it through PinpadDAO, and
 * DisplayMessageProvider and LoadTablesProvider then send commands to the connected device.
 * Host.connect wraps a successful connection, while tests that need a failure attach the stub and
 * run the provider themselves. The stub logs every command, displayed line and table row it
 * receives, and the tests compare these logs exactly.
 */
package stone.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stone.Host;
import stone.application.enums.ErrorsEnum;
import stone.cache.ApplicationCache;
import stone.database.pinpad.PinpadDAO;
import stone.providers.commands.gcr.GcrRequestCommand;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stubs.Pinpad;

@RunWith(RobolectricTestRunner.class)
public class PinpadTest {

    private Activity activity;
    private final Pinpad pinpad = new Pinpad("D210", "5C123456");

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
    }

    @Test
    public void connectingOpensAndIdentifiesThePinpad() throws Exception {
        PinpadObject pinpadObject = Host.connect(activity, pinpad);

        // A connection sends exactly OPN and then GIN, and the pinpad's name is its model and
        // serial joined by a hyphen.
        assertEquals(Arrays.asList("OPN", "GIN"), pinpad.commands());
        assertEquals("D210-5C123456", pinpadObject.getName());
        assertEquals(Pinpad.MANUFACTURER, pinpadObject.getManufacter());
        assertTrue(pinpadObject.isPrintSupport());
        assertTrue(GlobalInformations.checkPinpadAtList(pinpadObject));
        // The connected pinpad is also saved, so PinpadDAO lists it.
        assertEquals("D210-5C123456", new PinpadDAO(activity).getAllPinpads().get(0).getName());
    }

    @Test
    public void storedPinpadsAreReadAndDroppedAfterAnUpdate() throws Exception {
        Host.connect(activity, pinpad);
        PinpadDAO pinpads = new PinpadDAO(activity);
        PinpadObject stored = pinpads.getAllPinpads().get(0);

        pinpads.updatePinpad(stored);
        assertEquals("D210-5C123456", pinpads.getPinpadFromBase(stored.getId()).getName());
        // Updating the same row a second time is accepted, and drop removes every stored pinpad.
        pinpads.updatePinpad(stored);
        pinpads.drop();
        assertTrue(pinpads.getAllPinpads().isEmpty());
    }

    @Test
    public void aDeviceThatDoesNotAnswerIsNotConnected() throws Exception {
        pinpad.attach();
        // The stub is reachable but does not answer, so the connection fails.
        pinpad.setAnswering(false);
        PinpadObject pinpadObject = new PinpadObject(null, Pinpad.ADDRESS, false);

        assertFalse(Host.run(new BluetoothConnectionProvider(activity, pinpadObject)));

        assertFalse(GlobalInformations.isConnectedToPinpad());
        assertTrue(new PinpadDAO(activity).getAllPinpads().isEmpty());
        // The failure leaves no session connection, no stored pinpad and a closed socket.
        assertFalse(pinpadObject.getBluetoothSocket().isConnected());
    }

    @Test
    public void theListedPinpadIsNotConnectedTwice() throws Exception {
        PinpadObject first = Host.connect(activity, pinpad);
        pinpad.commands().clear();

        BluetoothConnectionProvider again = new BluetoothConnectionProvider(activity, new PinpadObject(null, Pinpad.ADDRESS, false));
        // The address is already in the pinpad list, so the second provider refuses without
        // sending any command.
        assertFalse(Host.run(again));

        assertEquals(Arrays.asList(ErrorsEnum.PINPAD_ALREADY_CONNECTED), again.getListOfErrors());
        assertTrue(pinpad.commands().isEmpty());
        assertEquals(Integer.valueOf(1), GlobalInformations.getPinpadListSize());
        // The first connection survives: the list still has one entry and its socket stays open.
        assertTrue(first.getBluetoothSocket().isConnected());
    }

    @Test
    public void connectingTurnsBluetoothOnFirst() throws Exception {
        // Bluetooth starts switched off in the Robolectric shadow adapter, so the provider must
        // turn it on and then connect without errors.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        pinpad.attach();

        BluetoothConnectionProvider connection = new BluetoothConnectionProvider(activity, new PinpadObject(null, Pinpad.ADDRESS, false));
        assertTrue(Host.run(connection));

        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(connection.getListOfErrors().isEmpty());
        assertEquals(Arrays.asList("OPN", "GIN"), pinpad.commands());
    }

    @Test
    public void aMessageReachesTheDisplayWithoutAccents() throws Exception {
        Host.activate(activity);
        PinpadObject pinpadObject = Host.connect(activity, pinpad);

        assertTrue(Host.run(new DisplayMessageProvider(activity, "Olá, João", pinpadObject)));

        // Accents are stripped before display, so "Olá, João" reaches the screen as "Ola, Joao".
        assertEquals(Arrays.asList("Ola, Joao"), pinpad.displayed());
    }

    @Test
    public void displayingNeedsAUserAndAPinpad() throws Exception {
        Host.activate(activity);
        PinpadObject pinpadObject = Host.connect(activity, pinpad);
        // Clearing the user list leaves the provider with no UserModel.
        GlobalInformations.sessionApplication.getUserModelList().clear();

        DisplayMessageProvider display = new DisplayMessageProvider(activity, "Oi", pinpadObject);
        assertFalse(Host.run(display));

        // Errors are compared as ordered lists, with the specific cause first and GENERIC_ERROR
        // after it.
        assertEquals(Arrays.asList(ErrorsEnum.USERMODEL_NOT_FOUND, ErrorsEnum.GENERIC_ERROR), display.getListOfErrors());

        DisplayMessageProvider noPinpad = new DisplayMessageProvider(activity, "Oi", null);
        assertFalse(Host.run(noPinpad));
        assertEquals(Arrays.asList(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND, ErrorsEnum.GENERIC_ERROR), noPinpad.getListOfErrors());
        // Neither refused run displayed anything.
        assertTrue(pinpad.displayed().isEmpty());
    }

    @Test
    public void loadingTablesSendsEveryCachedRowBetweenTliAndTle() throws Exception {
        Host.activate(activity);
        PinpadObject pinpadObject = Host.connect(activity, pinpad);

        assertTrue(Host.run(new LoadTablesProvider(activity, new GcrRequestCommand(), pinpadObject)));

        assertEquals(8, pinpad.tableRows().size());
        // OPN and GIN come from the connection; the table load then wraps the eight cached rows in
        // one TLI and one TLE, sending one TLR per row.
        assertEquals(Arrays.asList("OPN", "GIN", "TLI", "TLR", "TLR", "TLR", "TLR", "TLR", "TLR", "TLR", "TLR", "TLE"), pinpad.commands());
    }

    @Test
    public void aRefusedRowStopsTheLoad() throws Exception {
        Host.activate(activity);
        ApplicationCache cache = new ApplicationCache(activity);
        String capks = cache.readArchiveFromCache(GlobalInformations.FILE_TABLE_CAPK);
        // replaceFirst matches "<CheckSum>" plus the one character after it, so the first CAPK
        // checksum's leading character becomes '0'.
        cache.saveObject(GlobalInformations.FILE_TABLE_CAPK, capks.replaceFirst("<CheckSum>.", "<CheckSum>0"));
        PinpadObject pinpadObject = Host.connect(activity, pinpad);

        LoadTablesProvider load = new LoadTablesProvider(activity, new GcrRequestCommand(), pinpadObject);
        assertFalse(Host.run(load));

        // Only membership of the error is checked, since the refusal may bring other errors with
        // it.
        assertTrue(load.getListOfErrors().contains(ErrorsEnum.UNEXPECTED_STATUS_COMMAND));
        // Once a row is refused the load stops, so TLE is never sent.
        assertFalse(pinpad.commands().contains("TLE"));
    }
}
