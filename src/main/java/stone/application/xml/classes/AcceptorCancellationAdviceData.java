/*
 * Holds the header and the cancellation body under Hdr and CxlReq. The body field is named after
 * the enclosing message but is typed as CancellationAdviceData. Its accessors read and replace it
 * directly.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("AccptrCxlReq")
public class AcceptorCancellationAdviceData {

    @XStreamAlias("Hdr")
    public Header Header;

    @XStreamAlias("CxlReq")
    public CancellationAdviceData AcceptorCancellationAdvice;

    public Header getHeader() {
        return Header;
    }

    public void setHeader(Header header) {
        Header = header;
    }

    public CancellationAdviceData getAcceptorCancellationAdvice() {
        return AcceptorCancellationAdvice;
    }

    public void setAcceptorCancellationAdvice(CancellationAdviceData acceptorCancellationAdvice) {
        AcceptorCancellationAdvice = acceptorCancellationAdvice;
    }
}
