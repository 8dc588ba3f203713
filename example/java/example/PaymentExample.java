package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stone.application.StoneStart;
import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.interfaces.StoneCallbackInterface;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.providers.ActiveApplicationProvider;
import stone.providers.BluetoothConnectionProvider;
import stone.providers.CancellationProvider;
import stone.providers.DisplayMessageProvider;
import stone.providers.LoadTablesProvider;
import stone.providers.PrintMerchantReceiptProvider;
import stone.providers.SendEmailTransactionProvider;
import stone.providers.TransactionProvider;
import stone.providers.commands.gcr.GcrRequestCommand;
import stone.user.UserModel;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stone.utils.RequestAsyncTaskAbstract;
import stone.utils.StoneTransaction;
import stubs.PaymentHosts;
import stubs.Pinpad;

/**
 * The library as an app uses it: activate a merchant, connect the pinpad, load its tables, pass a
 * chip payment, print and mail its receipt, cancel it. It runs on Robolectric, the Android host
 * here, with the stand-ins of stubs/ for the payment hosts and the pinpad, and prints what each
 * step reports. It is not a test: the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample {

    @Test
    public void run() throws Exception {
        // The host's part: the payment hosts, a pinpad holding a card, what a user grants a phone.
        PaymentHosts.start();
        Pinpad pinpad = new Pinpad("D210", "5C123456");
        pinpad.attach();
        pinpad.setCard(Pinpad.Card.chip("4111111111111111", "JOAO DA SILVA", "2812"));
        // Granted before StoneStart.init and any provider runs, as a user would grant them on a
        // phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device id a phone would report, set before the library starts.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        // The app's part.
        StoneStart.init(activity);
        // Each later step uses what an earlier one left: the merchant from the activation, the
        // connected pinpadObject, and the stored payment.
        step("activation", new ActiveApplicationProvider(activity, Collections.singletonList("123456789")));
        // Run again once the activation has finished, before getUserModel(0) reads the session's
        // first merchant.
        StoneStart.init(activity);
        UserModel merchant = GlobalInformations.getUserModel(0);
        System.out.println("  merchant " + merchant.getMerchantName());

        PinpadObject pinpadObject = new PinpadObject(null, Pinpad.ADDRESS, false);
        step("pinpad connection", new BluetoothConnectionProvider(activity, pinpadObject));
        System.out.println("  pinpad " + pinpadObject.getName() + ", prints: " + pinpadObject.isPrintSupport());
        step("table load", new LoadTablesProvider(activity, new GcrRequestCommand(), pinpadObject));
        step("display", new DisplayMessageProvider(activity, "Olá! Insira o cartão", pinpadObject));

        StoneTransaction sale = new StoneTransaction(TypeOfTransactionEnum.CREDIT, "R$ 42,90", null, null,
                InstalmentTransactionEnum.ONE_INSTALMENT, pinpadObject);
        // The sale is made for the merchant just activated.
        sale.setUserModel(merchant);
        TransactionProvider payment = new TransactionProvider(activity, sale, pinpadObject);
        step("payment", payment);
        System.out.println("  status " + payment.getTransactionStatus() + ", authorization code " + payment.getAuthorizationCode());
        // Newest first, so index 0 is the payment just made. This throws if nothing was stored.
        TransactionObject stored = new TransactionDAO(activity).getAllTransactionsOrderByIdDesc().get(0);

        // The receipt, the mail and the cancellation find the payment by its local id, not by the
        // authorization code.
        step("merchant receipt", new PrintMerchantReceiptProvider(activity, pinpadObject, stored.getIdFromBase(), merchant));
        SendEmailTransactionProvider mail = new SendEmailTransactionProvider(activity, merchant, stored);
        mail.setEmailToSent("cliente@example.com");
        step("receipt mail", mail);

        CancellationProvider cancellation = new CancellationProvider(activity, stored.getIdFromBase(), merchant);
        step("cancellation", cancellation);
        System.out.println("  " + cancellation.getMessageFromAuthorize() + ", status " + cancellation.getTransactionStatus());
    }

    /**
     * Runs a provider as an app does and prints what it reported.
     */
    private static void step(String name, RequestAsyncTaskAbstract provider) throws Exception {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. onSuccess sets its only element.
        final boolean[] succeeded = new boolean[1];
        provider.setConnectionCallback(new StoneCallbackInterface() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            // onError leaves the flag false. What went wrong is read from getListOfErrors below.
            @Override
            public void onError() {
            }
        });
        provider.execute();
        // Waits for the background work to finish, so the errors are in place before they are
        // printed.
        provider.get();
        // The callback may be queued on the main looper. Idling it runs the callback before the
        // flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name + ": " + (succeeded[0] ? "success" : "failure")
                + (provider.getListOfErrors().isEmpty() ? "" : ", errors " + provider.getListOfErrors()));
    }
}
