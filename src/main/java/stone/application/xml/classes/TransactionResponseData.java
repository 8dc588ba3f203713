/*
 * Groups the authorisation result, balance and a list of actions for a transaction, with XStream
 * aliases for element names; Actn entries are written as repeated elements with no wrapper.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

public class TransactionResponseData {

    @XStreamAlias("AuthstnRslt")
    public AuthorisationResultData AuthorisationResult;

    @XStreamAlias("Bal")
    public Balance balance;

    /**
     * Has no initial list, so it stays null until it is set or filled during deserialisation.
     */
    @XStreamImplicit(itemFieldName = "Actn")
    public List<Action> Action;

    public AuthorisationResultData getAuthorisationResult() {
        return AuthorisationResult;
    }

    public void setAuthorisationResult(AuthorisationResultData authorisationResult) {
        AuthorisationResult = authorisationResult;
    }

    public Balance getBalance() {
        return balance;
    }

    public List<Action> getAction() {
        return Action;
    }

    public void setAction(List<Action> action) {
        Action = action;
    }
}
