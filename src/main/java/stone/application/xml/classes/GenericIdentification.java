package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.InitiatingPartyIssuerEnum;
import stone.application.xml.enums.InitiatingPartyTypeEnum;

/**
 * Reused for several parties. The enclosing field's alias decides the element name, and the class
 * alias applies only when an instance is written standalone.
 */
@XStreamAlias("Id")
public class GenericIdentification {

    /**
     * The element name Id is shared with the class alias. Inside this type it maps to the plain
     * identifier string.
     */
    @XStreamAlias("Id")
    public String Identification;

    @XStreamAlias("Tp")
    public InitiatingPartyTypeEnum Type;

    @XStreamAlias("Issr")
    public InitiatingPartyIssuerEnum Issuer;

    /**
     * Optional short name. When this is null, XStream omits the element.
     */
    @XStreamAlias("ShrtNm")
    public String ShortName;

    /**
     * @return the identification
     */
    public String getIdentification() {
        return this.Identification;
    }

    /**
     * @param identification the identification to set
     */
    public void setIdentification(String identification) {
        this.Identification = identification;
    }

    /**
     * @return the type
     */
    public InitiatingPartyTypeEnum getType() {
        return this.Type;
    }

    /**
     * @param type the type to set
     */
    public void setType(InitiatingPartyTypeEnum type) {
        this.Type = type;
    }

    /**
     * @return the issuer
     */
    public InitiatingPartyIssuerEnum getIssuer() {
        return this.Issuer;
    }

    /**
     * @param issuer the issuer to set
     */
    public void setIssuer(InitiatingPartyIssuerEnum issuer) {
        this.Issuer = issuer;
    }

    /**
     * @return the shortName
     */
    public String getShortName() {
        return this.ShortName;
    }

    /**
     * @param shortName the shortName to set
     */
    public void setShortName(String shortName) {
        this.ShortName = shortName;
    }
}
