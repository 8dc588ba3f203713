/*
 * Holds the header and the cancellation response body under Hdr and CxlRspn. The class alias
 * matches the child element name used by AcceptorCancellationAdviceResponse, and the accessors
 * only read and replace the two fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("AccptrCxlRspn")
public class AcceptorCancellationAdviceResponseData {

    @XStreamAlias("Hdr")
    public Header Header;

    @XStreamAlias("CxlRspn")
    public CancellationAdviceResponseData CancellationAdviceResponse;

    public Header getHeader() {
        return Header;
    }

    public void setHeader(Header header) {
        Header = header;
    }

    public CancellationAdviceResponseData getCancellationAdviceResponse() {
        return CancellationAdviceResponse;
    }

    public void setCancellationAdviceResponse(CancellationAdviceResponseData cancellationAdviceResponse) {
        CancellationAdviceResponse = cancellationAdviceResponse;
    }
}
