/*
 * XStream maps this class to a root Document element that pairs a status report (StsRpt) with
 * configuration update data (AccptrCfgtnUpd). TablesDownloader builds it and replaces the default
 * namespace with the status report one.
 */
package stone.application.tms;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import stone.application.tms.subclass.AcceptorConfigurationUpdateData;
import stone.application.tms.subclass.StatusReportData;

@Deprecated
@XStreamAlias(value = "Document")
public class AcceptorConfigurationUpdate {

    /**
     * Written as an attribute of Document. It is neither private nor final, so TablesDownloader
     * can assign it directly.
     */
    @XStreamAsAttribute
    String xmlns = "urn:AcceptorConfigurationUpdateV02.1";

    @XStreamAlias(value = "StsRpt")
    public StatusReportData statusReportData;

    public StatusReportData getStatusReportData() {
        return statusReportData;
    }

    public void setStatusReportData(StatusReportData statusReportData) {
        this.statusReportData = statusReportData;
    }

    /**
     * Starts as an empty object, unlike statusReportData, which stays null until it is set.
     */
    @XStreamAlias(value = "AccptrCfgtnUpd")
    private AcceptorConfigurationUpdateData data = new AcceptorConfigurationUpdateData();

    public AcceptorConfigurationUpdateData getData() {
        return data;
    }

    public void setData(AcceptorConfigurationUpdateData data) {
        this.data = data;
    }
}
