/*
 * XStream maps this class to a root Document element in the StatusReportV02.1 namespace. It has
 * three optional children, a management plan replacement, a status report and an acceptor
 * configuration update, and each stays null until set. getStatusReport and getStatusReportData
 * read the same field. Their two setters write that same field, so whichever runs last decides the
 * single StsRpt element.
 */
package stone.application.tms;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import stone.application.tms.subclass.AcceptorConfigurationUpdateData;
import stone.application.tms.subclass.StatusReportData;

@XStreamAlias(value = "Document")
public class Document {

    /**
     * Final, so every Document is written with this fixed namespace attribute, whatever else it
     * holds.
     */
    @XStreamAsAttribute
    final String xmlns = "urn:StatusReportV02.1";

    public String getXmlns() {
        return xmlns;
    }

    @XStreamAlias(value = "MgmtPlanRplcmnt")
    private MgmtPlanRplcmnt mgmtPlanRplcmnt;

    /**
     * The same status report as getStatusReportData.
     */
    public StatusReportData getStatusReport() {
        // Reads statusReportData, the same field that getStatusReportData returns.
        return statusReportData;
    }

    public void setStatusReport(StatusReportData statusReport) {
        this.statusReportData = statusReport;
    }

    public MgmtPlanRplcmnt getMgmtPlanRplcmnt() {
        return mgmtPlanRplcmnt;
    }

    public void setMgmtPlanRplcmnt(MgmtPlanRplcmnt mgmtPlanRplcmnt) {
        this.mgmtPlanRplcmnt = mgmtPlanRplcmnt;
    }


    @XStreamAlias(value = "StsRpt")
    private StatusReportData statusReportData;

    public StatusReportData getStatusReportData() {
        return statusReportData;
    }

    public void setStatusReportData(StatusReportData statusReportData) {
        this.statusReportData = statusReportData;
    }

    @XStreamAlias(value = "AccptrCfgtnUpd")
    private AcceptorConfigurationUpdateData acceptorConfigurationUpdateData;

    public AcceptorConfigurationUpdateData getAcceptorConfigurationUpdateData() {
        return acceptorConfigurationUpdateData;
    }

    public void setAcceptorConfigurationUpdateData(AcceptorConfigurationUpdateData acceptorConfigurationUpdateData) {
        this.acceptorConfigurationUpdateData = acceptorConfigurationUpdateData;
    }
}
