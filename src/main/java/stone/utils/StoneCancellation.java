/*
 * Carries the four string values that identify a transaction to cancel: amount, sale affiliation
 * key, recipient transaction identification and transaction date-time.
 */
package stone.utils;

public class StoneCancellation {

    /**
     * All fields are stored exactly as given, with no format check. Unlike StoneTransaction's
     * amount, this amount keeps any separators or symbols.
     */
    private String amount;
    private String saleAffiliationKey;
    private String recipientTransactionIdentification;
    private String transactionDateTime;

    /**
     * Leaves every field null until the setters fill them.
     */
    public StoneCancellation(){

    }

    /**
     * Takes the values in field order; any of them may be null.
     */
    public StoneCancellation(String amount, String saleAffiliationKey, String recipientTransactionIdentification, String transactionDateTime) {
        this.amount = amount;
        this.saleAffiliationKey = saleAffiliationKey;
        this.recipientTransactionIdentification = recipientTransactionIdentification;
        this.transactionDateTime = transactionDateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSaleAffiliationKey() {
        return saleAffiliationKey;
    }

    public void setSaleAffiliationKey(String saleAffiliationKey) {
        this.saleAffiliationKey = saleAffiliationKey;
    }

    public String getRecipientTransactionIdentification() {
        return recipientTransactionIdentification;
    }

    public void setRecipientTransactionIdentification(String recipientTransactionIdentification) {
        this.recipientTransactionIdentification = recipientTransactionIdentification;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }
}
