/*
 * Identifies a point of interaction by id, type, issuer and short name; it has no accessors, so
 * callers use the public fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.PartyTypeCodeEnum;

public class PoiIdentification {

    @XStreamAlias("Id")
    public String Identification;

    /**
     * Type and Issuer both take PartyTypeCodeEnum values.
     */
    @XStreamAlias("Tp")
    public PartyTypeCodeEnum Type;

    @XStreamAlias("Issr")
    public PartyTypeCodeEnum Issuer;

    @XStreamAlias("ShrtNm")
    public String ShortName;

}
