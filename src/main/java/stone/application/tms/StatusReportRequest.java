/*
 * Root Document in the StatusReportV02.1 namespace with public fields.
 * TablesDownloader.activeApplication fills data and leaves mgmtPlanRplcmnt null.
 */
package stone.application.tms;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import stone.application.tms.subclass.StatusReportData;

@Deprecated
@XStreamAlias(value = "Document")
public class StatusReportRequest {

    @XStreamAsAttribute
    final String xmlns = "urn:StatusReportV02.1";

    @XStreamAlias(value = "StsRpt")
    public StatusReportData data;

    @XStreamAlias(value = "MgmtPlanRplcmnt")
    public MgmtPlanRplcmnt mgmtPlanRplcmnt;
}
