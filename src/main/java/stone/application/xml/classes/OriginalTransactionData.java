/*
 * Refers back to an earlier transaction by the identifiers both sides gave it. XStream maps these
 * to RcptTxId and InitrTxId, and the accessors only copy references.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class OriginalTransactionData {

    /**
     * This is the identifier assigned by the recipient side; it is independent of the initiator's
     * identifier, and either may be null.
     */
    @XStreamAlias("RcptTxId")
    public String recipientTransactionIdentification;

    /**
     * This is the identifier assigned by the initiating side of the original transaction.
     */
    @XStreamAlias("InitrTxId")
    public String initiatorTransactionIdentification;

    public String getRecipientTransactionIdentification() {
        return this.recipientTransactionIdentification;
    }

    public void setRecipientTransactionIdentification(String recipientTransactionIdentification) {
        this.recipientTransactionIdentification = recipientTransactionIdentification;
    }

    public String getInitiatorTransactionIdentification() {
        return this.initiatorTransactionIdentification;
    }

    public void setInitiatorTransactionIdentification(String initiatorTransactionIdentification) {
        this.initiatorTransactionIdentification = initiatorTransactionIdentification;
    }

}
