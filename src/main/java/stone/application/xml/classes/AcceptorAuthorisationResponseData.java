/*
 * Pairs the response header with the authorisation response body under Hdr and AuthstnRspn. The
 * class alias matches the element name under which AcceptorAuthorisationResponse holds this
 * object.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("AccptrAuthstnRspn")
public class AcceptorAuthorisationResponseData {

    @XStreamAlias("Hdr")
    public Header Header;

    @XStreamAlias("AuthstnRspn")
    public AuthorisationResponseData AuthorisationResponse;

    public Header getHeader() {
        return Header;
    }

    public void setHeader(Header header) {
        Header = header;
    }

    public AuthorisationResponseData getAuthorisationResponse() {
        return AuthorisationResponse;
    }

    public void setAuthorisationResponse(AuthorisationResponseData authorisationResponse) {
        AuthorisationResponse = authorisationResponse;
    }
}
