/*
 * Tests what is done with a stored payment after the sale. PrintMerchantReceiptProvider prints the
 * merchant copy on a pinpad that has a printer, and SendEmailTransactionProvider and
 * SendEmailProvider post mail to the stub mailbox. setUp activates the merchant, and each test
 * connects its own stub pinpad and makes sales with the shared chip card before printing or
 * mailing.
 */
package stone.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stone.Host;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.database.transaction.TransactionObject;
import stone.email.Email;
import stone.email.EmailType;
import stone.email.MailHeader;
import stone.utils.BuilderUtil;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stubs.PaymentHosts;
import stubs.Pinpad;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
        Host.activate(activity);
    }

    /**
     * Pays on credit with PaymentTest.CHIP and returns the row just stored, whatever its status.
     */
    private TransactionObject paid(Pinpad pinpad, PinpadObject pinpadObject, String amount) throws Exception {
        Host.pay(activity, pinpad, pinpadObject, PaymentTest.CHIP, TypeOfTransactionEnum.CREDIT, amount);
        return Host.lastPayment(activity);
    }

    @Test
    public void theMerchantReceiptIsPrintedWithTheLogoUploadedOnce() throws Exception {
        Pinpad pinpad = new Pinpad("D210", "5C123456");
        PinpadObject pinpadObject = Host.connectAndLoadTables(activity, pinpad);
        int id = paid(pinpad, pinpadObject, "10,00").getIdFromBase();

        assertTrue(Host.run(new PrintMerchantReceiptProvider(activity, pinpadObject, id, GlobalInformations.getUserModel(0))));

        // The logo is uploaded into the pinpad's files and is printed as the first line.
        assertTrue(pinpad.files().containsKey(GlobalInformations.FILE_LOGO_STONE_BMP));
        List<String> printed = pinpad.printed();
        assertEquals("[STONE.BMP]", printed.get(0));
        assertTrue(printed.contains("Via Estabelecimento"));
        assertTrue(printed.contains("VISA - CREDITO A VISTA"));
        assertTrue(printed.contains("Padaria Pao Quente"));
        // The printed lines carry the merchant-copy label, the brand and plan, the merchant name
        // and the amount, with "10,00" shown as "R$ 10.00".
        assertTrue(printed.contains("Valor: R$ 10.00"));

        pinpad.commands().clear();
        assertTrue(Host.run(new PrintMerchantReceiptProvider(activity, pinpadObject, id, GlobalInformations.getUserModel(0))));
        // The logo is already on the pinpad, so the second print sends no LFI.
        assertFalse(pinpad.commands().contains("LFI"));
    }

    @Test
    public void aPinpadWithoutPrinterIsRefused() throws Exception {
        // This model reports no print support, so printing fails with NO_PRINT_SUPPORT alone and
        // nothing is printed.
        Pinpad pinpad = new Pinpad("D150", "7A000001");
        PinpadObject pinpadObject = Host.connectAndLoadTables(activity, pinpad);
        int id = paid(pinpad, pinpadObject, "10,00").getIdFromBase();

        PrintMerchantReceiptProvider print = new PrintMerchantReceiptProvider(activity, pinpadObject, id, GlobalInformations.getUserModel(0));
        assertFalse(Host.run(print));

        assertEquals(Collections.singletonList(ErrorsEnum.NO_PRINT_SUPPORT), print.getListOfErrors());
        assertTrue(pinpad.printed().isEmpty());
    }

    @Test
    public void anApprovedPaymentIsMailed() throws Exception {
        Pinpad pinpad = new Pinpad("D210", "5C123456");
        TransactionObject payment = paid(pinpad, Host.connectAndLoadTables(activity, pinpad), "10,00");
        // The mailbox may already hold messages, so the count taken before sending picks out the
        // one this test adds.
        int accepted = PaymentHosts.mailbox().accepted().size();

        SendEmailTransactionProvider mail = new SendEmailTransactionProvider(activity, GlobalInformations.getUserModel(0), payment);
        mail.setEmailToSent("cliente@example.com");
        assertTrue(Host.run(mail));

        JsonObject sent = PaymentHosts.mailbox().accepted().get(accepted);
        assertEquals("transaction", sent.get("template").getAsString());
        assertEquals("cliente@example.com", sent.getAsJsonObject("mail_header").get("to").getAsString());
        assertEquals("Padaria Pao Quente", sent.getAsJsonObject("body_parameters").get("company_name").getAsString());
        // The mail uses the "transaction" template, and its body parameters carry the merchant
        // name and the card masked down to its last four digits.
        assertEquals("**** **** **** 1111", sent.getAsJsonObject("body_parameters").get("client_masked_card_number").getAsString());
    }

    @Test
    public void onlyAnApprovedPaymentWithAnAddressIsMailed() throws Exception {
        Pinpad pinpad = new Pinpad("D210", "5C123456");
        PinpadObject pinpadObject = Host.connectAndLoadTables(activity, pinpad);
        TransactionObject declined = paid(pinpad, pinpadObject, "6.000,00");
        TransactionObject approved = paid(pinpad, pinpadObject, "10,00");
        // The request count is taken before the checks, so the test can show that the mail with no
        // address sent nothing.
        int sent = PaymentHosts.requests().size();

        SendEmailTransactionProvider notApproved = new SendEmailTransactionProvider(activity, GlobalInformations.getUserModel(0), declined);
        notApproved.setEmailToSent("cliente@example.com");
        assertFalse(Host.run(notApproved));
        // A declined payment is refused with TRANSACTION_NOT_APPROVED as the only error.
        assertEquals(Collections.singletonList(ErrorsEnum.TRANSACTION_NOT_APPROVED), notApproved.getListOfErrors());

        SendEmailTransactionProvider noAddress = new SendEmailTransactionProvider(activity, GlobalInformations.getUserModel(0), approved);
        noAddress.setEmailToSent("");
        assertFalse(Host.run(noAddress));
        // An empty address fails without any request reaching the hosts.
        assertEquals(sent, PaymentHosts.requests().size());
    }

    @Test
    public void aMailIsSentAsTheMailboxAccepts() throws Exception {
        Pinpad pinpad = new Pinpad("D210", "5C123456");
        TransactionObject payment = paid(pinpad, Host.connectAndLoadTables(activity, pinpad), "10,00");
        Email email = new Email();
        email.setEmailType(EmailType.CUSTOM);
        // parseTransactionToBodyParameters turns the stored payment into body parameters, so a
        // CUSTOM mail can reuse the receipt fields.
        email.setBodyParameters(BuilderUtil.parseTransactionToBodyParameters(payment, GlobalInformations.getUserModel(0), true));
        MailHeader header = new MailHeader();
        header.setSubject("Seu comprovante");
        header.setTo("cliente@example.com");
        email.setMailHeader(header);
        int accepted = PaymentHosts.mailbox().accepted().size();

        assertTrue(Host.run(new SendEmailProvider(activity, email)));
        // A CUSTOM mail is sent with the "custom" template name.
        assertEquals("custom", PaymentHosts.mailbox().accepted().get(accepted).get("template").getAsString());

        header.setTo("cliente-sem-arroba");
        // An address without "@" is refused, and the mailbox count stays one above where it began.
        assertFalse(Host.run(new SendEmailProvider(activity, email)));
        assertEquals(accepted + 1, PaymentHosts.mailbox().accepted().size());
    }
}
