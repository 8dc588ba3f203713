/*
 * Pairs the message header with the authorisation request body, under Hdr and AuthstnReq. The
 * class alias matches the element name under which AcceptorAuthorisationRequest holds this object,
 * and the accessors only read and replace the two fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("AccptrAuthstnReq")
public class AcceptorAuthorisationRequestData {

    @XStreamAlias("Hdr")
    public Header Header;

    @XStreamAlias("AuthstnReq")
    public AuthorisationRequestData AuthorisationRequest;

    public Header getHeader() {
        return Header;
    }

    public void setHeader(Header header) {
        Header = header;
    }

    public AuthorisationRequestData getAuthorisationRequest() {
        return AuthorisationRequest;
    }

    public void setAuthorisationRequest(AuthorisationRequestData authorisationRequest) {
        AuthorisationRequest = authorisationRequest;
    }
}
