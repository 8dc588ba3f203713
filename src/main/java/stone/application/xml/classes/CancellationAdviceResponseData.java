/*
 * Holds a cancellation advice response: the transaction (Tx), the environment (Envt) and the
 * transaction response (TxRspn). The getters and setters only read and replace the public fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CancellationAdviceResponseData {

    @XStreamAlias("Tx")
    public TransactionData Transaction;

    /**
     * Unlike AuthorisationResponseData, Envt here maps to its own
     * AcceptorCancellationAdviceResponseEnviroment type, so the two responses' environment objects
     * cannot be swapped.
     */
    @XStreamAlias("Envt")
    public AcceptorCancellationAdviceResponseEnviroment Enviroment;

    @XStreamAlias("TxRspn")
    public TransactionResponseData TransactionResponseData;

    public TransactionData getTransaction() {
        return Transaction;
    }

    public void setTransaction(TransactionData transaction) {
        Transaction = transaction;
    }

    public AcceptorCancellationAdviceResponseEnviroment getEnviroment() {
        return Enviroment;
    }

    public void setEnviroment(AcceptorCancellationAdviceResponseEnviroment enviroment) {
        Enviroment = enviroment;
    }

    public TransactionResponseData getTransactionResponseData() {
        return TransactionResponseData;
    }

    public void setTransactionResponseData(TransactionResponseData transactionResponseData) {
        TransactionResponseData = transactionResponseData;
    }

}
