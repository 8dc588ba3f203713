/*
 * Root Document element of a cancellation message. Its xmlns attribute carries a cancellation
 * request namespace, and the body sits in the AccptrCxlReq child.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Document")
public class AcceptorCancellationAdvice {

    @XStreamAsAttribute
    final String xmlns = "urn:AcceptorCancellationRequestV02.1";

    @XStreamAlias("AccptrCxlReq")
    public AcceptorCancellationAdviceData data;

    public AcceptorCancellationAdviceData getData() {
        return data;
    }

    public void setData(AcceptorCancellationAdviceData data) {
        this.data = data;
    }
}
