/*
 * Groups an authorisation response: the environment (Envt), the transaction (Tx) and the
 * transaction response (TxRspn). It uses the same Enviroment and TransactionData types as the
 * request, so changing those types changes both messages.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class AuthorisationResponseData {

    @XStreamAlias("Envt")
	public Enviroment Environment;

    /**
     * The same TransactionData type the request uses under Tx, so one XML shape serves both
     * directions.
     */
    @XStreamAlias("Tx")
	public TransactionData Transaction;

    @XStreamAlias("TxRspn")
	public TransactionResponseData TransactionResponse;

    public Enviroment getEnvironment() {
        return Environment;
    }

    public void setEnvironment(Enviroment environment) {
        Environment = environment;
    }

    public TransactionResponseData getTransactionResponse() {
        return TransactionResponse;
    }

    public void setTransactionResponse(TransactionResponseData transactionResponse) {
        TransactionResponse = transactionResponse;
    }

    public TransactionData getTransaction() {
        return Transaction;
    }

    public void setTransaction(TransactionData transaction) {
        Transaction = transaction;
    }
}
