/*
 * Describes the host to connect to: an identifier plus a nested address block with primary and
 * secondary endpoints and credentials, all mapped to aliased elements by XStream.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class HostCommunicationParameters {

    @XStreamAlias("HstId")
    public String HostIdentification;

    @XStreamAlias("Adr")
    public HostAddress AddressData;

    /**
     * A non-static inner class, so each HostAddress belongs to an enclosing instance. The ports
     * are Integer, so an absent port reads as null rather than 0.
     */
    public class HostAddress {
        @XStreamAlias("PmryAdr")
        public String PrimaryAddress;

        @XStreamAlias("PmryPortNb")
        public Integer PrimaryPortNumber;

        @XStreamAlias("ScndryAdr")
        public String SecundaryAddress;

        @XStreamAlias("ScndryPortNb")
        public Integer SecundaryPortNumber;

        @XStreamAlias("UsrNm")
        public String UserName;

        @XStreamAlias("AccsCd")
        public String AccesCode;
    }
}
