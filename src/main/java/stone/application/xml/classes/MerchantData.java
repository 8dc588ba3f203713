/*
 * Wraps a merchant's GenericIdentification so that XStream nests it as an Id child of the merchant
 * element.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class MerchantData {

    /**
     * Here the Id alias names an element holding a full GenericIdentification, not a plain string.
     */
    @XStreamAlias("Id")
    public GenericIdentification identification;

    /**
     * @return the identification
     */
    public GenericIdentification getIdentification() {
        return identification;
    }

    /**
     * @param identification the identification to set
     */
    public void setIdentification(GenericIdentification identification) {
        this.identification = identification;
    }
}
