package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Point-of-interaction descriptor: a structured identification plus an optional free text system
 * name.
 */
public class PoiData {

    @XStreamAlias("Id")
    public GenericIdentification Identification;

    @XStreamAlias("SysNm")
    public String SystemName;

    /**
     * @return the identification
     */
    public GenericIdentification getIdentification() {
        return Identification;
    }

    /**
     * @param identification the identification to set
     */
    public void setIdentification(GenericIdentification identification) {
        Identification = identification;
    }

    /**
     * @return the systemName
     */
    public String getSystemName() {
        return SystemName;
    }

    /**
     * @param systemName the systemName to set
     */
    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

}
