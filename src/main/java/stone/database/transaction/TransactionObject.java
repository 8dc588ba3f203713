/*
 * Holds one payment's data in plain mutable fields, with no checks or conversion in any setter.
 * The constructor that takes a StoneTransaction copies the amount, request id, type, instalment
 * choice and pinpad name from the sale. Every other field stays null, and idFromBase stays 0,
 * until a setter fills it. The no-argument constructor leaves everything unset, for callers that
 * fill all fields through setters.
 */
package stone.database.transaction;

import stone.application.enums.CardBrandEnum;
import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.xml.enums.InstalmentTypeEnum;
import stone.utils.StoneTransaction;

/**
 * One payment as the history keeps it. commandActionCode is the code the pinpad is told (FNC) and
 * is not stored.
 */
public class TransactionObject {

    /**
     * An int, so an object whose id was never set reports 0 rather than null.
     */
    private int idFromBase;
    /**
     * Kept as the text the sale gave, never parsed, so any formatting the sale used is kept.
     */
    private String amount;
    private String requestId;
    private String emailSent;
    private String timeToPassTransaction;
    private String initiatorTransactionKey;
    private String recipientTransactionIdentification;
    private String cardHolderNumber;
    private String cardHolderName;
    private String actionCode;
    private String commandActionCode;
    private String date;
    private String time;
    private String aid;
    private String arcq;
    private String pinpadUsed;
    private String authorizationCode;
    private String iccRelatedData;
    private String transactionReference;
    private String userModelSale;
    private String cne;
    private CardBrandEnum cardBrand;
    private InstalmentTransactionEnum instalmentTransaction;
    private TransactionStatusEnum transactionStatus;
    private InstalmentTypeEnum instalmentType;
    private TypeOfTransactionEnum typeOfTransaction;

    /**
     * Every field starts null, and idFromBase starts 0.
     */
    public TransactionObject() {
    }

    /**
     * Takes what the sale already knows; the rest is filled while the payment runs.
     */
    public TransactionObject(StoneTransaction stoneTransaction) {
        // Each value is taken as the sale's getter returns it at this moment; later changes to the
        // sale's fields are not followed.
        amount = stoneTransaction.getAmount();
        requestId = stoneTransaction.getRequestId();
        // The constructor sets typeOfTransaction and instalmentTransaction, but not
        // instalmentType, which only setInstalmentType fills.
        typeOfTransaction = stoneTransaction.getTypeOfTransaction();
        instalmentTransaction = stoneTransaction.getInstalmentTransactionEnum();
        // Guarded because a sale may lack a pinpad; pinpadUsed then stays null. Only the name is
        // kept, not the pinpad object.
        if (stoneTransaction.getPinpadObject() != null) {
            pinpadUsed = stoneTransaction.getPinpadObject().getName();
        }
    }

    public int getIdFromBase() {
        return idFromBase;
    }

    public void setIdFromBase(int idFromBase) {
        this.idFromBase = idFromBase;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getEmailSent() {
        return emailSent;
    }

    public void setEmailSent(String emailSent) {
        this.emailSent = emailSent;
    }

    public String getTimeToPassTransaction() {
        return timeToPassTransaction;
    }

    public void setTimeToPassTransaction(String timeToPassTransaction) {
        this.timeToPassTransaction = timeToPassTransaction;
    }

    public String getInitiatorTransactionKey() {
        return initiatorTransactionKey;
    }

    public void setInitiatorTransactionKey(String initiatorTransactionKey) {
        this.initiatorTransactionKey = initiatorTransactionKey;
    }

    public String getRecipientTransactionIdentification() {
        return recipientTransactionIdentification;
    }

    public void setRecipientTransactionIdentification(String recipientTransactionIdentification) {
        this.recipientTransactionIdentification = recipientTransactionIdentification;
    }

    public String getCardHolderNumber() {
        return cardHolderNumber;
    }

    public void setCardHolderNumber(String cardHolderNumber) {
        this.cardHolderNumber = cardHolderNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getCommandActionCode() {
        return commandActionCode;
    }

    public void setCommandActionCode(String commandActionCode) {
        // The value set here lives only as long as this object.
        this.commandActionCode = commandActionCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getArcq() {
        return arcq;
    }

    public void setArcq(String arcq) {
        this.arcq = arcq;
    }

    public String getPinpadUsed() {
        return pinpadUsed;
    }

    public void setPinpadUsed(String pinpadUsed) {
        this.pinpadUsed = pinpadUsed;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getIccRelatedData() {
        return iccRelatedData;
    }

    public void setIccRelatedData(String iccRelatedData) {
        this.iccRelatedData = iccRelatedData;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getUserModelSale() {
        return userModelSale;
    }

    public void setUserModelSale(String userModelSale) {
        this.userModelSale = userModelSale;
    }

    public String getCne() {
        return cne;
    }

    public void setCne(String cne) {
        this.cne = cne;
    }

    public CardBrandEnum getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(CardBrandEnum cardBrand) {
        this.cardBrand = cardBrand;
    }

    /**
     * Set by the StoneTransaction constructor from the sale's instalment choice; a no-argument
     * instance returns null until the setter runs.
     */
    public InstalmentTransactionEnum getInstalmentTransaction() {
        return instalmentTransaction;
    }

    public void setInstalmentTransaction(InstalmentTransactionEnum instalmentTransaction) {
        this.instalmentTransaction = instalmentTransaction;
    }

    /**
     * The constructor never sets the status, so this is null until setTransactionStatus runs.
     */
    public TransactionStatusEnum getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(TransactionStatusEnum transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * A separate field from instalmentTransaction; setting one never changes the other.
     */
    public InstalmentTypeEnum getInstalmentType() {
        return instalmentType;
    }

    public void setInstalmentType(InstalmentTypeEnum instalmentType) {
        this.instalmentType = instalmentType;
    }

    /**
     * Comes from the sale when built from a StoneTransaction.
     */
    public TypeOfTransactionEnum getTypeOfTransaction() {
        return typeOfTransaction;
    }

    public void setTypeOfTransaction(TypeOfTransactionEnum typeOfTransaction) {
        this.typeOfTransaction = typeOfTransaction;
    }
}
