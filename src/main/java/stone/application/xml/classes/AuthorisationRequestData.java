/*
 * Groups the three parts of an authorisation request: the environment (Envt), the context (Cntxt)
 * and the transaction (Tx), each in its own nested type. The getters and setters only read and
 * replace the public fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class AuthorisationRequestData {

    @XStreamAlias("Envt")
	public Enviroment Environment;

    @XStreamAlias("Cntxt")
	public ContextData context;

    @XStreamAlias("Tx")
    public TransactionData transaction;

    public Enviroment getEnvironment() {
        return Environment;
    }

    public void setEnvironment(Enviroment environment) {
        Environment = environment;
    }

    public ContextData getContext() {
        return context;
    }

    public void setContext(ContextData context) {
        this.context = context;
    }

    public TransactionData getTransaction() {
        return transaction;
    }

    public void setTransaction(TransactionData transaction) {
        this.transaction = transaction;
    }
}
