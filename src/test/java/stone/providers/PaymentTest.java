/*
 * Exercises the payment flow end to end against the stub Pinpad and PaymentHosts.
 * TransactionProvider reads the card, asks the authorizer and stores the outcome through
 * TransactionDAO. CancellationProvider, ValidateTransactionByCardProvider and EmailClient then
 * work from those stored rows. setUp activates the merchant and connects a pinpad with its tables
 * loaded, so each test starts with a ready terminal. Amounts are given as text with a comma
 * decimal and are stored in cents, so "10,00" becomes "1000", and Host.lastPayment reads back the
 * newest stored row.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stone.Host;
import stone.application.enums.CardBrandEnum;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.xml.enums.InstalmentTypeEnum;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.environment.Environment;
import stone.user.User;
import stone.utils.BuilderUtil;
import stone.utils.EmailClient;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stone.utils.Stone;
import stone.utils.StoneTransaction;
import stubs.PaymentHosts;
import stubs.Pinpad;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * A chip card shared with ReceiptTest; it is stored as VISA and its number ends in 1111.
     */
    static final Pinpad.Card CHIP = Pinpad.Card.chip("4111111111111111", "JOAO DA SILVA", "2812");

    private Activity activity;
    /**
     * A stub pinpad whose model and serial are joined into the name "D210-5C123456", which each
     * payment stores as the pinpad used.
     */
    private final Pinpad pinpad = new Pinpad("D210", "5C123456");
    private PinpadObject pinpadObject;

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
        Host.activate(activity);
        // The command lists asserted below start at DSP, so the commands sent while connecting and
        // loading tables are not in the stub's log when a test begins.
        pinpadObject = Host.connectAndLoadTables(activity, pinpad);
    }

    /**
     * Delegates to Host.pay with this test's activity, stub and connected pinpad; the returned
     * provider exposes the status, the authorization code and the errors.
     */
    private TransactionProvider pay(Pinpad.Card card, TypeOfTransactionEnum type, String amount) throws Exception {
        return Host.pay(activity, pinpad, pinpadObject, card, type, amount);
    }

    /**
     * Returns the newest stored payment, or null when no payment was stored.
     */
    private TransactionObject last() {
        return Host.lastPayment(activity);
    }

    @Test
    public void aChipPaymentIsAuthorizedAndStored() throws Exception {
        TransactionProvider provider = pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");

        assertEquals(TransactionStatusEnum.APPROVED, provider.getTransactionStatus());
        // A chip sale sends exactly these five commands in this order, while the stripe sale below
        // leaves out GOC and FNC.
        assertEquals(Arrays.asList("DSP", "GCR", "GOC", "FNC", "RMC"), pinpad.commands());
        assertEquals("TRANSAC APROVADA", pinpad.displayed().get(pinpad.displayed().size() - 1));
        TransactionObject stored = last();
        assertEquals(TransactionStatusEnum.APPROVED, stored.getTransactionStatus());
        assertEquals(provider.getAuthorizationCode(), stored.getAuthorizationCode());
        assertEquals(CardBrandEnum.VISA, stored.getCardBrand());
        // The card number is stored with its first six and last four digits kept, so
        // 4111111111111111 becomes 411111******1111.
        assertEquals("411111******1111", stored.getCardHolderNumber());
        assertEquals("A0000000031010", stored.getAid());
        // getArcq is kept at 16 characters for a chip sale.
        assertEquals(16, stored.getArcq().length());
        // "10,00" is stored as "1000": the comma decimal is dropped, leaving the amount in cents.
        assertEquals("1000", stored.getAmount());
        assertEquals("D210-5C123456", stored.getPinpadUsed());
    }

    @Test
    public void aStripePaymentAsksForThePin() throws Exception {
        // The fourth card value decides the PIN step: with "120" the flow adds GPN, and with "101"
        // below it does not.
        TransactionProvider provider = pay(Pinpad.Card.stripe("5555555555554444", "SILVA/MARIA", "2812", "120"),
                TypeOfTransactionEnum.DEBIT, "25,50");

        assertEquals(TransactionStatusEnum.APPROVED, provider.getTransactionStatus());
        assertEquals(Arrays.asList("DSP", "GCR", "GPN", "RMC"), pinpad.commands());
        assertEquals("RETIRE O CARTAO", pinpad.displayed().get(pinpad.displayed().size() - 1));
        TransactionObject stored = last();
        assertEquals(CardBrandEnum.MASTERCARD, stored.getCardBrand());
        assertEquals(TypeOfTransactionEnum.DEBIT, stored.getTypeOfTransaction());
        assertEquals("SILVA/MARIA", stored.getCardHolderName());

        // The log is cleared so that the next assertion sees only the second sale's commands.
        pinpad.commands().clear();
        pay(Pinpad.Card.stripe("5555555555554444", "SILVA/MARIA", "2812", "101"), TypeOfTransactionEnum.DEBIT, "25,50");
        assertEquals(Arrays.asList("DSP", "GCR", "RMC"), pinpad.commands());
        assertEquals(TransactionStatusEnum.APPROVED, last().getTransactionStatus());

        pinpad.setCard(Pinpad.Card.stripe("6026510000000005", "SILVA/MARIA", "2812", "101"));
        StoneTransaction ticket = new StoneTransaction(TypeOfTransactionEnum.DEBIT, "25,50", null, null, InstalmentTransactionEnum.ONE_INSTALMENT, pinpadObject);
        ticket.setUserModel(GlobalInformations.getUserModel(0));
        assertTrue(Host.run(new TransactionProvider(activity, ticket, pinpadObject)));
        // A card with this number is stored under the TICKET brand.
        assertEquals(CardBrandEnum.TICKET, last().getCardBrand());
    }

    @Test
    public void instalmentsAreSentAndStoredByTheirPlan() throws Exception {
        pinpad.setCard(CHIP);
        StoneTransaction sale = new StoneTransaction(TypeOfTransactionEnum.CREDIT, "120,00", null, null,
                InstalmentTransactionEnum.TWELVE_INSTALMENT_WITH_INTEREST, pinpadObject);
        sale.setUserModel(GlobalInformations.getUserModel(0));
        assertTrue(Host.run(new TransactionProvider(activity, sale, pinpadObject)));

        TransactionObject stored = last();
        // A plan with interest is stored with the Issuer instalment type, next to the plan itself.
        assertEquals(InstalmentTypeEnum.Issuer, stored.getInstalmentType());
        assertEquals(InstalmentTransactionEnum.TWELVE_INSTALMENT_WITH_INTEREST, stored.getInstalmentTransaction());
        assertEquals("VISA - CRÉDITO 12x COM JUROS", BuilderUtil.getBrandAndTransactionInfo(stored));
        String html = new EmailClient().receiptAsHtml(activity, stored.getIdFromBase(), GlobalInformations.getUserModel(0));
        assertTrue(html.contains(">12</p>"));
        // The receipt splits the total by the plan, so 120,00 over 12 instalments shows R$ 10.00
        // per instalment, with the count 12 in its own paragraph.
        assertTrue(html.contains(">R$ 10.00</p>"));
    }

    @Test
    public void refusedSalesAreStoredAsSuch() throws Exception {
        // This amount is declined by the network: the sale is stored as DECLINED with action code
        // 1016, and the pinpad shows the network's refusal.
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "6.000,00");
        assertEquals(TransactionStatusEnum.DECLINED, last().getTransactionStatus());
        assertEquals("1016", last().getActionCode());
        assertEquals("TRANSAC NEGADA PELA REDE", pinpad.displayed().get(pinpad.displayed().size() - 1));

        // decliningAfterApproval makes the card refuse after the host has approved, so the sale is
        // still stored as DECLINED but ends on the card's refusal message.
        pay(CHIP.decliningAfterApproval(), TypeOfTransactionEnum.CREDIT, "10,00");
        assertEquals(TransactionStatusEnum.DECLINED, last().getTransactionStatus());
        assertEquals("TRANSAC NEGADA PELO CARTAO", pinpad.displayed().get(pinpad.displayed().size() - 1));

        // Once the merchant's SAK is replaced, the host rejects the acceptor; the provider reports
        // ACCEPTOR_REJECTION and the row is stored as REJECTED rather than DECLINED.
        GlobalInformations.getUserModel(0).setMerchantSak("0000000000000000");
        TransactionProvider rejected = pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");
        assertEquals(Collections.singletonList(ErrorsEnum.ACCEPTOR_REJECTION), rejected.getListOfErrors());
        assertEquals(TransactionStatusEnum.REJECTED, last().getTransactionStatus());
    }

    @Test
    public void anUnreachableAuthorizerIsAConnectivityError() throws Exception {
        // With INTERNAL_HOMOLOG selected the authorizer cannot be reached, and the provider
        // reports CONNECTIVITY_ERROR as its only error.
        Stone.setEnvironment(Environment.INTERNAL_HOMOLOG);

        TransactionProvider provider = pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");

        assertEquals(Collections.singletonList(ErrorsEnum.CONNECTIVITY_ERROR), provider.getListOfErrors());
    }

    @Test
    public void pinpadStatusesBecomeErrors() throws Exception {
        // With no card given, the read times out and TIME_OUT is the only error.
        assertEquals(Collections.singletonList(ErrorsEnum.TIME_OUT), pay(null, TypeOfTransactionEnum.CREDIT, "10,00").getListOfErrors());

        // Overriding alternativeTabVer makes the next sale report NEED_LOAD_TABLES.
        GlobalInformations.alternativeTabVer = "0000000001";
        assertEquals(Collections.singletonList(ErrorsEnum.NEED_LOAD_TABLES), pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00").getListOfErrors());

        assertEquals(Collections.singletonList(ErrorsEnum.INVALID_TRANSACTION),
                pay(Pinpad.Card.chip("6062820000000000", "ANA", "2812"), TypeOfTransactionEnum.CREDIT, "10,00").getListOfErrors());
        // The log is not cleared between the three sales, so this shows that none of them reached
        // GOC.
        assertTrue(pinpad.commands().indexOf("GOC") < 0);
    }

    @Test
    public void aSaleIsCheckedBeforeTheCardIsRead() throws Exception {
        // A zero amount fails with INVALID_AMOUNT as its only error.
        assertEquals(Collections.singletonList(ErrorsEnum.INVALID_AMOUNT), pay(CHIP, TypeOfTransactionEnum.CREDIT, "0,00").getListOfErrors());

        // A sale built with a null pinpad fails with PINPAD_CONNECTION_NOT_FOUND.
        StoneTransaction sale = new StoneTransaction(TypeOfTransactionEnum.CREDIT, "10,00", null, null, InstalmentTransactionEnum.ONE_INSTALMENT, null);
        sale.setUserModel(GlobalInformations.getUserModel(0));
        TransactionProvider withoutPinpad = new TransactionProvider(activity, sale, null);
        Host.run(withoutPinpad);
        assertEquals(Collections.singletonList(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND), withoutPinpad.getListOfErrors());

        // With the cached AID table deleted, the sale reports TABLES_NOT_FOUND.
        activity.deleteFile(GlobalInformations.FILE_TABLE_AID);
        assertEquals(Collections.singletonList(ErrorsEnum.TABLES_NOT_FOUND), pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00").getListOfErrors());

        // With the merchant file also deleted, NO_ACTIVE_APPLICATION is reported instead.
        activity.deleteFile(GlobalInformations.FILE_MERCHANT);
        assertEquals(Collections.singletonList(ErrorsEnum.NO_ACTIVE_APPLICATION), pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00").getListOfErrors());
        // Across all four refused sales the stub logged a single DSP and no card read, and no
        // payment was stored.
        assertEquals(Collections.singletonList("DSP"), pinpad.commands());
        assertNull(last());
    }

    @Test
    public void anApprovedPaymentIsCancelled() throws Exception {
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");
        TransactionObject sale = last();

        CancellationProvider cancellation = new CancellationProvider(activity, sale.getIdFromBase(), GlobalInformations.getUserModel(0));
        assertTrue(Host.run(cancellation));

        assertEquals(TransactionStatusEnum.CANCELLED, cancellation.getTransactionStatus());
        assertEquals(TransactionStatusEnum.CANCELLED, last().getTransactionStatus());
        // The stub authorizer records the cancellation under the sale's recipient transaction id.
        assertTrue(PaymentHosts.authorizer().isCancelled(sale.getRecipientTransactionIdentification()));
    }

    @Test
    public void cancellationsTheAuthorizerOrTheHistoryRefuse() throws Exception {
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");
        TransactionObject sale = last();
        // Changing the stored amount to "900" means the authorizer cannot match the original sale;
        // the run still succeeds, but it carries the refusal message and the row stays APPROVED.
        sale.setAmount("900");
        new TransactionDAO(activity).update(sale);
        CancellationProvider declined = new CancellationProvider(activity, sale.getIdFromBase(), GlobalInformations.getUserModel(0));
        assertTrue(Host.run(declined));
        assertEquals("Cancelamento negado - Não foi possível encontrar a transação original", declined.getMessageFromAuthorize());
        assertEquals(TransactionStatusEnum.APPROVED, last().getTransactionStatus());

        pay(CHIP, TypeOfTransactionEnum.CREDIT, "6.000,00");
        // A declined sale cannot be cancelled, and an id with no stored row gives
        // TRANSACTION_NOT_FOUND.
        CancellationProvider notApproved = new CancellationProvider(activity, last().getIdFromBase(), GlobalInformations.getUserModel(0));
        assertFalse(Host.run(notApproved));
        assertEquals(Collections.singletonList(ErrorsEnum.TRANSACTION_NOT_APPROVED), notApproved.getListOfErrors());

        CancellationProvider unknown = new CancellationProvider(activity, 999, GlobalInformations.getUserModel(0));
        assertFalse(Host.run(unknown));
        assertEquals(Collections.singletonList(ErrorsEnum.TRANSACTION_NOT_FOUND), unknown.getListOfErrors());
    }

    @Test
    public void theHistoryGivesBackTheStoredPayments() throws Exception {
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "20,00");
        TransactionDAO history = new TransactionDAO(activity);
        // getAllTransactionsOrderByIdDesc puts the newest row first, here the 20,00 sale stored as
        // "2000".
        int newest = history.getAllTransactionsOrderByIdDesc().get(0).getIdFromBase();

        assertEquals(2, history.getAllTransactions().size());
        assertEquals("2000", history.findTransactionWithId(newest).getAmount());
        assertEquals(2, history.getAllBy(GlobalInformations.getUserModel(0)).size());
        User otherMerchant = new User();
        otherMerchant.setMerchantSak("0C55D17A9E24B3F1");
        // A merchant with a different SAK gets no rows, while the paying merchant gets both.
        assertTrue(history.getAllBy(otherMerchant).isEmpty());
        assertTrue(history.deleteTransactionById(newest));
        List<TransactionObject> left = history.getAllTransactions();
        assertEquals(1, left.size());
        assertEquals("1000", left.get(0).getAmount());

        // Inserting the remaining row again adds a second row and raises the count to 2; a further
        // insert leaves the row with the original id at "1000".
        history.insert(left.get(0));
        assertEquals(2, history.getTransactionCount());
        history.insert(left.get(0));
        assertEquals("1000", history.findTransactionWithId(left.get(0).getIdFromBase()).getAmount());
    }

    @Test
    public void theCardReadFindsItsPayments() throws Exception {
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "10,00");
        pay(Pinpad.Card.chip("4012888888881881", "JOAO DA SILVA", "2812"), TypeOfTransactionEnum.CREDIT, "20,00");
        pinpad.setCard(CHIP);

        ValidateTransactionByCardProvider validation = new ValidateTransactionByCardProvider(activity, pinpadObject);
        assertTrue(Host.run(validation));

        // Only the sale made with the card now in the stub is found: the 10,00 sale, not the 20,00
        // sale made with another number.
        assertEquals(1, validation.getTransactionsWithCurrentCard().size());
        assertEquals("1000", validation.getTransactionsWithCurrentCard().get(0).getAmount());
    }

    @Test
    public void theReceiptOfAStoredPaymentIsHtml() throws Exception {
        pay(CHIP, TypeOfTransactionEnum.CREDIT, "1.234,56");
        String html = new EmailClient().receiptAsHtml(activity, last().getIdFromBase(), GlobalInformations.getUserModel(0));

        assertTrue(html.contains("Padaria Pao Quente"));
        assertTrue(html.contains("**** **** **** 1111"));
        // The receipt shows 1.234,56 as "R$ 1,234.56", with a dot decimal and comma grouping, and
        // shows the card as four groups ending in 1111.
        assertTrue(html.contains("R$ 1,234.56"));
        assertTrue(html.contains("VISA - CREDITO"));

        pay(CHIP, TypeOfTransactionEnum.CREDIT, "6.000,00");
        // A declined sale has no receipt, so receiptAsHtml returns null.
        assertNull(new EmailClient().receiptAsHtml(activity, last().getIdFromBase(), GlobalInformations.getUserModel(0)));
    }
}
