/*
 * Root Document element of a cancellation response, with its namespace written as an attribute and
 * the response data in the AccptrCxlRspn child.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Document")
public class AcceptorCancellationAdviceResponse {

    @XStreamAsAttribute
    final String xmlns = "urn:AcceptorCancellationResponseV02.1";

    @XStreamAlias("AccptrCxlRspn")
    public AcceptorCancellationAdviceResponseData data;

    public AcceptorCancellationAdviceResponseData getData() {
        return data;
    }

    public void setData(AcceptorCancellationAdviceResponseData data) {
        this.data = data;
    }
}
