/*
 * Root Document element of an authorisation response, carrying its fixed namespace as an
 * attribute. It can hold a normal response under AccptrAuthstnRspn or a rejection under
 * AccptrRjctn. Nothing here ties the two fields together, so after parsing, a reader checks which
 * one is non-null.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Document")
public class AcceptorAuthorisationResponse {

    @XStreamAsAttribute
    final String xmlns = "urn:AcceptorAuthorisationResponseV02.1";

    @XStreamAlias("AccptrAuthstnRspn")
    public AcceptorAuthorisationResponseData data;

    @XStreamAlias("AccptrRjctn")
    public AcceptorRejectionData acceptorRejection;

    public AcceptorAuthorisationResponseData getData() {
        return data;
    }

    public void setData(AcceptorAuthorisationResponseData data) {
        this.data = data;
    }

    public AcceptorRejectionData getAcceptorRejection() {
        return acceptorRejection;
    }

    public void setAcceptorRejection(AcceptorRejectionData acceptorRejection) {
        this.acceptorRejection = acceptorRejection;
    }
}
