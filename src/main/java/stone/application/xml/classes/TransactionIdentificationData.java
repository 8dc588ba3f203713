/*
 * Carries a transaction's date-time and reference as two XStream-mapped strings; neither value is
 * parsed or checked here, so any text, null included, passes through unchanged.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * When and under which reference a transaction was made.
 */
public class TransactionIdentificationData {

    @XStreamAlias("TxDtTm")
    public String transactionDateTime;

    @XStreamAlias("TxRef")
    public String transactionReference;

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
