/*
 * Holds one transaction's fields as a plain bean whose public fields carry XStream aliases, so
 * XStream can map each field to a short element name such as TxCaptr or Rspn when the object is
 * written to or read from XML. Nested parts are held as their own types (transaction
 * identification, details and original transaction), which XStream walks as child elements. Each
 * getter and setter only reads or assigns its field, with no checks, so the public fields and the
 * accessors can be used interchangeably.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.ResponseCodeEnum;

public class TransactionData {

    /**
     * A primitive boolean, so a new object reports false until set, and it cannot express absence
     * the way the String and object fields can by staying null.
     */
    @XStreamAlias("TxCaptr")
    public boolean transactionCapture;

    @XStreamAlias("MrchntCtgyCd")
    public String merchantCategoryCode;

    @XStreamAlias("TxId")
    public TransactionIdentificationData transactionIdentification;

    @XStreamAlias("InitrTxId")
    public String initiatorTransactionIdentification;

    /**
     * Nested object whose own annotated fields become children of the TxDtls element; XStream
     * leaves out a field that is null, so a null reference means no TxDtls element is written.
     */
    @XStreamAlias("TxDtls")
    public TransactionDetailsData transactionDetails;

    @XStreamAlias("AddtlTxData")
    public String additionalTransactionData;

    @XStreamAlias("OrgnlTx")
    public OriginalTransactionData originalTransaction;

    @XStreamAlias("RcptTxId")
    public String recipientTransactionIdentification;

    /**
     * Held as a ResponseCodeEnum constant rather than raw text, so the Rspn element text maps only
     * as far as the converter XStream uses for that enum allows.
     */
    @XStreamAlias("Rspn")
    public ResponseCodeEnum responseCode;

    public ResponseCodeEnum getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(ResponseCodeEnum responseCode) {
        this.responseCode = responseCode;
    }

    public boolean isTransactionCapture() {
        return transactionCapture;
    }

    public void setTransactionCapture(boolean transactionCapture) {
        this.transactionCapture = transactionCapture;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public TransactionIdentificationData getTransactionIdentification() {
        return transactionIdentification;
    }

    public void setTransactionIdentification(TransactionIdentificationData transactionIdentification) {
        this.transactionIdentification = transactionIdentification;
    }

    public String getInitiatorTransactionIdentification() {
        return initiatorTransactionIdentification;
    }

    public void setInitiatorTransactionIdentification(String initiatorTransactionIdentification) {
        this.initiatorTransactionIdentification = initiatorTransactionIdentification;
    }

    public TransactionDetailsData getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetailsData transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public String getAdditionalTransactionData() {
        return additionalTransactionData;
    }

    public void setAdditionalTransactionData(String additionalTransactionData) {
        this.additionalTransactionData = additionalTransactionData;
    }

    public OriginalTransactionData getOriginalTransaction() {
        return originalTransaction;
    }

    public void setOriginalTransaction(OriginalTransactionData originalTransaction) {
        this.originalTransaction = originalTransaction;
    }

    public String getRecipientTransactionIdentification() {
        return recipientTransactionIdentification;
    }

    public void setRecipientTransactionIdentification(String recipientTransactionIdentification) {
        this.recipientTransactionIdentification = recipientTransactionIdentification;
    }
}
