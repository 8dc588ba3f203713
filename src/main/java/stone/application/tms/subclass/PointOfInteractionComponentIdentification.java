/*
 * Identifies a component through four optional strings: item number, provider, identifier and
 * serial number. Any string left null is omitted from the XML.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class PointOfInteractionComponentIdentification {

    @XStreamAlias("ItmNb")
    public String ItemNumber;

    @XStreamAlias("PrvdrId")
    public String ProviderIdentification;

    @XStreamAlias("Id")
    public String Identification;

    @XStreamAlias("SrlNb")
    public String SerialNumber;
}
