/*
 * Holds the outcome of an authorisation: nested response data, the authorisation code as text, and
 * a completion flag. The getters and setters only pass these values through.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class AuthorisationResultData {

    @XStreamAlias("RspnToAuthstn")
    public ResponseToAuthorisationData ResponseToAuthorisation;

    @XStreamAlias("AuthstnCd")
    public String AuthorisationCode;

    /**
     * Boolean rather than boolean, so a missing CmpltnReqrd element leaves null. Unboxing it
     * directly in a condition would then throw NullPointerException.
     */
    @XStreamAlias("CmpltnReqrd")
    public Boolean CompletionRequired;

    public ResponseToAuthorisationData getResponseToAuthorisation() {
        return ResponseToAuthorisation;
    }

    public void setResponseToAuthorisation(ResponseToAuthorisationData responseToAuthorisation) {
        ResponseToAuthorisation = responseToAuthorisation;
    }

    public String getAuthorisationCode() {
        return AuthorisationCode;
    }

    public void setAuthorisationCode(String authorisationCode) {
        AuthorisationCode = authorisationCode;
    }

    public Boolean getCompletionRequired() {
        return CompletionRequired;
    }

    public void setCompletionRequired(Boolean completionRequired) {
        CompletionRequired = completionRequired;
    }

}
