/*
 * Root Document element of a standalone rejection message. The namespace is written as an
 * attribute, and the rejection data sits in the AccptrRjctn child.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Document")
public class AcceptorRejection {

    @XStreamAsAttribute
    final String xmlns = "urn:AcceptorRejectionV02.1";

    @XStreamAlias("AccptrRjctn")
    public AcceptorRejectionData data;

    public AcceptorRejectionData getData() {
        return data;
    }

    public void setData(AcceptorRejectionData data) {
        this.data = data;
    }
}
