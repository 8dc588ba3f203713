/*
 * Records a relay's identification along with entry and exit timestamps kept as plain strings.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Traceability {

    @XStreamAlias("RlayId")
    public GenericIdentification relayIdentification;

    @XStreamAlias("TracDtTmIn")
    public String traceDateTimeIn;

    @XStreamAlias("TracDtTmOut")
    public String traceDateTimeOut;
}
