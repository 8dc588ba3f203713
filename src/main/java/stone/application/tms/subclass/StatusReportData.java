/*
 * Status report payload: a header, the report body under StsRpt and a security trailer, all held
 * in public fields that are accessed directly.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.classes.Header;
import stone.application.xml.classes.SecurityTrailer;

public class StatusReportData {

    @XStreamAlias("Hdr")
    public Header header;

    @XStreamAlias("StsRpt")
    public StatusReportContent statusReport;

    @XStreamAlias("SctyTrlr")
    public SecurityTrailer securityTrailer;
}
