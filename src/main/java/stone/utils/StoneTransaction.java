/*
 * Holds the inputs of one payment request: type, amount, request id, instalment option, e-mail
 * client, user and the pinpad to run it on. The full constructor and setAmount both reduce the
 * amount to digits only. Capture starts enabled and can only be switched off, and the pinpad is
 * fixed at construction.
 */
package stone.utils;

import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.user.UserModel;

public class StoneTransaction {

    private TypeOfTransactionEnum typeOfTransactionEnum;
    private String amount;
    private String requestId;
    private String initiatorTransactionKey;
    private String shortName;
    private EmailClient emailClient;
    /**
     * Starts true; disableCapture is the only way to change it, and nothing sets it back.
     */
    private boolean capture = true;
    private InstalmentTransactionEnum instalmentTransactionEnum;
    private UserModel userModel;
    /**
     * Package-private with no setter, so outside this package the pinpad can only be chosen
     * through a constructor.
     */
    PinpadObject pinpadObject;

    /**
     * Leaves amount, type and every other request field null until their setters run.
     */
    public StoneTransaction(PinpadObject pinpadObject){
        this.pinpadObject = pinpadObject;
    }


    public StoneTransaction(TypeOfTransactionEnum typeOfTransactionEnum, String amount,
                            String requestId, EmailClient emailClient, InstalmentTransactionEnum instalmentTransactionEnum,
                            PinpadObject pinpadObject) {
        this.typeOfTransactionEnum = typeOfTransactionEnum;
        // Keeps digits and dots, then drops the dots: "10.50" becomes "1050" and "R$ 12,34"
        // becomes "1234". A null amount throws NullPointerException.
        this.amount = amount.replaceAll("[^0-9.]", "").replace(".", "");
        this.requestId = requestId;
        this.emailClient = emailClient;
        this.instalmentTransactionEnum = instalmentTransactionEnum;
        this.pinpadObject = pinpadObject;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public InstalmentTransactionEnum getInstalmentTransactionEnum() {
        return instalmentTransactionEnum;
    }

    public void setInstalmentTransactionEnum(InstalmentTransactionEnum instalmentTransactionEnum) {
        this.instalmentTransactionEnum = instalmentTransactionEnum;
    }

    public TypeOfTransactionEnum getTypeOfTransaction() {
        return typeOfTransactionEnum;
    }

    public void setTypeOfTransaction(TypeOfTransactionEnum typeOfTransactionEnum) {
        this.typeOfTransactionEnum = typeOfTransactionEnum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        // Applies the same reduction as the constructor, so a stored amount holds only digits.
        this.amount = amount.replaceAll("[^0-9.]", "").replace(".", "");
    }

    public EmailClient getEmailClient() {
        return emailClient;
    }

    public void setEmailClient(EmailClient emailClient) {
        this.emailClient = emailClient;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public PinpadObject getPinpadObject() {
        return pinpadObject;
    }

    public String getInitiatorTransactionKey() {
        return initiatorTransactionKey;
    }

    public void setInitiatorTransactionKey(String initiatorTransactionKey) {
        this.initiatorTransactionKey = initiatorTransactionKey;
    }

    public boolean isCapture() {
        return capture;
    }

    public void disableCapture() {
        this.capture = false;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
