/*
 * Root Document element of an authorisation request. The fixed namespace is written as an xmlns
 * attribute on this element, and the request data goes in its single AccptrAuthstnReq child.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Document")
public class AcceptorAuthorisationRequest {

    @XStreamAsAttribute
    final String xmlns = "urn:AcceptorAuthorisationRequestV02.1";

    @XStreamAlias("AccptrAuthstnReq")
    public AcceptorAuthorisationRequestData data;

    public AcceptorAuthorisationRequestData getData() {
        return data;
    }

    public void setData(AcceptorAuthorisationRequestData data) {
        this.data = data;
    }
}
