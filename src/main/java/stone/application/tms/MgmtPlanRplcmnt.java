/*
 * Read-only XStream mapping of a management plan replacement. It holds a header (Hdr), the plan
 * (MgmtPlan) and a security trailer (SctyTrlr). No setters exist, so these values come from
 * XStream filling the fields while unmarshalling.
 */
package stone.application.tms;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.tms.subclass.MgmtPlan;
import stone.application.xml.classes.Header;
import stone.application.xml.classes.SecurityTrailer;

public class MgmtPlanRplcmnt {

    @XStreamAlias("Hdr")
    private Header header;

    @XStreamAlias(value = "MgmtPlan")
    private MgmtPlan mgmtPlan;

    @XStreamAlias(value = "SctyTrlr")
    private SecurityTrailer securityTrailer;

    public Header getHeader() {
        return header;
    }

    public MgmtPlan getMgmtPlan() {
        return mgmtPlan;
    }

    public SecurityTrailer getSecurityTrailer() {
        return securityTrailer;
    }

}
