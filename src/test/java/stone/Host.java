package stone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stone.application.StoneStart;
import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.interfaces.StoneCallbackInterface;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.environment.Environment;
import stone.providers.ActiveApplicationProvider;
import stone.providers.BluetoothConnectionProvider;
import stone.providers.LoadTablesProvider;
import stone.providers.TransactionProvider;
import stone.providers.commands.gcr.GcrRequestCommand;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stone.utils.RequestAsyncTaskAbstract;
import stone.utils.Stone;
import stone.utils.StoneTransaction;
import stubs.PaymentHosts;
import stubs.Pinpad;

/**
 * The phone around the library in the tests: an activity with the permissions a user grants, the
 * payment hosts' stand-in, and the library's process-wide state cleared between tests.
 */
public final class Host {

    private Host() {
    }

    /**
     * Process-wide library state outlives a test, so it is reset here before the activity is
     * built.
     */
    public static Activity start() throws Exception {
        PaymentHosts.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        // Without these resets, pinpads, session and table version from an earlier test would leak
        // into the next one.
        GlobalInformations.removeAllPinpadsFromList();
        GlobalInformations.sessionApplication = null;
        GlobalInformations.alternativeTabVer = null;
        Stone.setEnvironment(Environment.PRODUCTION);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set after the activity exists because the TelephonyManager comes from it.
        // READ_PHONE_STATE was granted above.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        return activity;
    }

    /**
     * Activates the stand-in's first merchant, as an app does before it sells.
     */
    public static void activate(Activity activity) throws Exception {
        StoneStart.init(activity);
        // A failed activation throws instead of returning, so later steps never run without a
        // merchant.
        if (!run(new ActiveApplicationProvider(activity, Collections.singletonList("123456789")))) {
            throw new AssertionError("activation failed");
        }
        StoneStart.init(activity);
    }

    /**
     * Attaches the pinpad stand-in and connects to it with the library.
     */
    public static PinpadObject connect(Activity activity, Pinpad pinpad) throws Exception {
        pinpad.attach();
        PinpadObject pinpadObject = new PinpadObject(null, Pinpad.ADDRESS, false);
        if (!run(new BluetoothConnectionProvider(activity, pinpadObject))) {
            throw new AssertionError("connection failed");
        }
        return pinpadObject;
    }

    /**
     * Connects to the pinpad stand-in and loads the activation's tables into it.
     */
    public static PinpadObject connectAndLoadTables(Activity activity, Pinpad pinpad) throws Exception {
        PinpadObject pinpadObject = connect(activity, pinpad);
        if (!run(new LoadTablesProvider(activity, new GcrRequestCommand(), pinpadObject))) {
            throw new AssertionError("table load failed");
        }
        // Clears what the connection and table load sent, so a test sees only the commands of its
        // own sale.
        pinpad.commands().clear();
        return pinpadObject;
    }

    /**
     * Passes a one-payment sale of the first merchant with the card given to the pinpad.
     */
    public static TransactionProvider pay(Activity activity, Pinpad pinpad, PinpadObject pinpadObject, Pinpad.Card card,
                                          TypeOfTransactionEnum type, String amount) throws Exception {
        pinpad.setCard(card);
        StoneTransaction sale = new StoneTransaction(type, amount, null, null, InstalmentTransactionEnum.ONE_INSTALMENT, pinpadObject);
        // Index 0 needs activate to have run, or there is no user model to read.
        sale.setUserModel(GlobalInformations.getUserModel(0));
        TransactionProvider provider = new TransactionProvider(activity, sale, pinpadObject);
        // The outcome is not checked here. A failed sale still returns the provider for the test
        // to inspect.
        run(provider);
        return provider;
    }

    /**
     * The newest stored payment, or null.
     */
    public static TransactionObject lastPayment(Activity activity) {
        // Ordered by id descending, so index 0 is the newest.
        List<TransactionObject> stored = new TransactionDAO(activity).getAllTransactionsOrderByIdDesc();
        return stored.isEmpty() ? null : stored.get(0);
    }

    /**
     * Runs a provider as an app does and tells whether its callback reported success.
     */
    public static boolean run(RequestAsyncTaskAbstract task) throws Exception {
        // An array because the anonymous callback can only capture effectively final locals but
        // may change their contents.
        final boolean[] succeeded = new boolean[1];
        task.setConnectionCallback(new StoneCallbackInterface() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        task.execute();
        // Waits at most 60 seconds. A hung provider fails the test with a TimeoutException instead
        // of blocking it.
        task.get(60, TimeUnit.SECONDS);
        // The callback is delivered on the main looper after the background work, so it must be
        // drained before succeeded is read.
        shadowOf(Looper.getMainLooper()).idle();
        return succeeded[0];
    }
}
