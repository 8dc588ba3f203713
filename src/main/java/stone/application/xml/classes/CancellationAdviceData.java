/*
 * Holds a cancellation advice: the environment (Envt) and the transaction (Tx). It uses the same
 * nested types as the authorisation request but has no context part.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CancellationAdviceData {

    @XStreamAlias("Envt")
	public Enviroment Environment;

    @XStreamAlias("Tx")
    public TransactionData transaction;

    public Enviroment getEnvironment() {
        return Environment;
    }

    public void setEnvironment(Enviroment environment) {
        Environment = environment;
    }

    public TransactionData getTransaction() {
        return transaction;
    }

    public void setTransaction(TransactionData transaction) {
        this.transaction = transaction;
    }

}
