/*
 * Builds the XStream-mapped request objects for terminal table management. activeApplication asks
 * for the merchant parameters that belong to a stone code and a terminal.
 * createAcceptorConfigurationUpdate reports the versions of the AIDS and CAPKS tables.
 * checkTablesVersions asks for the management plan. Each method stamps its header with a creation
 * time, formatted by the GlobalInformations date and hour formats and joined with "T".
 * activeApplication reuses the time captured in the constructor, while the other two read the
 * clock on every call.
 */
package stone.application.tms;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import stone.application.tms.enums.PoiComponentTypeCode;
import stone.application.tms.subclass.Content;
import stone.application.tms.subclass.DataSet;
import stone.application.tms.subclass.DataSetRequired;
import stone.application.tms.subclass.PoiComponent;
import stone.application.tms.subclass.PointOfInteractionComponentIdentification;
import stone.application.tms.subclass.StatusReportContent;
import stone.application.tms.subclass.StatusReportData;
import stone.application.xml.classes.DataSetIdentification;
import stone.application.xml.classes.Header;
import stone.application.xml.classes.PoiIdentification;
import stone.application.xml.classes.SecurityTrailer;
import stone.application.xml.enums.ContentTypeEnum;
import stone.application.xml.enums.DataSetCategoryCodeEnum;
import stone.application.xml.enums.PartyTypeCodeEnum;
import stone.user.UserModel;
import stone.utils.GlobalInformations;

/**
 * Each builder call creates a fresh object graph. The only state an instance keeps is the context
 * and the construction time.
 */
public class TablesDownloader {

    private Context context;
    /**
     * Set once in the constructor and read only by activeApplication. Repeated calls on one
     * instance therefore all carry the instance's creation time, not the time of each call.
     */
    private Date transactionDateTime;

    public TablesDownloader(Context context) {
        this.context = context;
        transactionDateTime = new Date();
    }

    /**
     * Assembles the request in four parts. The header has DownloadTransfer false and format
     * version 2.0. The security trailer is marked PlainData. The POI identification has type
     * OriginatingPOI and issuer TerminalManager. Finally comes one data set from
     * createDataSetStoneCode. mgmtPlanRplcmnt stays null. Neither parameter is checked, so null
     * values are passed through into the components.
     */
    public StatusReportRequest activeApplication(String stoneCode, String sakType) {
        StatusReportRequest request = new StatusReportRequest();
        request.data = new StatusReportData();
        request.data.header = new Header();
        request.data.header.DownloadTransfer = false;
        request.data.header.FormatVersion = "2.0";

        // The date and time parts are joined by a literal T; the exact pattern of each part comes
        // from the two GlobalInformations formats.
        request.data.header.CreationDateTime =
                GlobalInformations.FORMAT_DATE.format(transactionDateTime) + "T" +
                        GlobalInformations.FORMAT_HOUR.format(transactionDateTime);

        request.data.securityTrailer = new SecurityTrailer();
        // Only the content type is assigned; the trailer's other fields keep their defaults.
        request.data.securityTrailer.contentType = ContentTypeEnum.PlainData;

        request.data.statusReport = new StatusReportContent();
        request.data.statusReport.POIIdentification = new PoiIdentification();
        // The issuer here is TerminalManager and no Identification is set; the terminal is named
        // in the data set's components instead. The other two builders use OriginatingPOI for both
        // fields and set the merchant SAK.
        request.data.statusReport.POIIdentification.Type = PartyTypeCodeEnum.OriginatingPOI;
        request.data.statusReport.POIIdentification.Issuer = PartyTypeCodeEnum.TerminalManager;

        // The list holds exactly one data set.
        request.data.statusReport.dataSet = new ArrayList<>();
        DataSet dataSet = createDataSetStoneCode(stoneCode, sakType);
        request.data.statusReport.dataSet.add(dataSet);

        return request;
    }

    /**
     * Builds the status report data set requesting the merchant parameters,
     * with one component for the stone code and one for the terminal.
     *
     * @param stoneCode value
     * @param sakType   terminal identification
     * @return DataSet
     */
    private DataSet createDataSetStoneCode(String stoneCode, String sakType) {
        // Create DataSetRequired
        DataSet datasetRequest = new DataSet();

        // Meta information about which application data will be retrieved.
        datasetRequest.Identification = new DataSetIdentification();
        // The outer identification labels the data set as a status report, while the nested
        // DataSetRequired names what is being asked for, merchant parameters.
        datasetRequest.Identification.Type = DataSetCategoryCodeEnum.StatusReport;

        datasetRequest.content = new Content();
        datasetRequest.content.DataSetRequired = new DataSetRequired();
        datasetRequest.content.DataSetRequired.Identification = new DataSetIdentification();
        datasetRequest.content.DataSetRequired.Identification.Type = DataSetCategoryCodeEnum.MerchantParameters;
        datasetRequest.content.PoiComponent = new ArrayList<>();

        PoiComponent merchantComponent = new PoiComponent();
        merchantComponent.Type = PoiComponentTypeCode.MerchantParameters;
        merchantComponent.Identification = new PointOfInteractionComponentIdentification();
        // The literal STONECODE tells the receiver that the following Identification holds the
        // stone code value.
        merchantComponent.Identification.ProviderIdentification = "STONECODE";
        merchantComponent.Identification.Identification = stoneCode;

        PoiComponent terminalComponent = new PoiComponent();
        terminalComponent.Type = PoiComponentTypeCode.Terminal;
        terminalComponent.Identification = new PointOfInteractionComponentIdentification();
        // sakType fills the provider, identification and serial number slots alike, so one string
        // identifies the terminal three times.
        terminalComponent.Identification.ProviderIdentification = sakType;
        terminalComponent.Identification.Identification = sakType;
        terminalComponent.Identification.SerialNumber = sakType;

        // The merchant component is added first and the terminal second.
        datasetRequest.content.PoiComponent.add(merchantComponent);
        datasetRequest.content.PoiComponent.add(terminalComponent);

        return datasetRequest;
    }

    /**
     * Reports two table versions, each as a TerminalParameters DataSetRequired: AIDS with
     * versionAids and CAPKS with versionCapks. Both data sets and the header share one
     * creationDateTime, so their stamps match. userModel must be non-null because getMerchantSak
     * is called on it. Null versions are copied in as they are.
     */
    public AcceptorConfigurationUpdate createAcceptorConfigurationUpdate(UserModel userModel, String versionAids, String versionCapks) {
        // Reads the current time on every call instead of using the constructor's
        // transactionDateTime.
        Date dateTimeNow = Calendar.getInstance().getTime();
        String creationDateTime = GlobalInformations.FORMAT_DATE.format(dateTimeNow) + "T" + GlobalInformations.FORMAT_HOUR.format(dateTimeNow);

        AcceptorConfigurationUpdate acceptorConfigurationUpdate = new AcceptorConfigurationUpdate();
        // Replaces the class default namespace with the status report namespace; the root element
        // is still Document.
        acceptorConfigurationUpdate.xmlns = "urn:StatusReportV02.1";
        // No security trailer is set here, unlike in activeApplication, and the data field keeps
        // its empty default object.
        acceptorConfigurationUpdate.setStatusReportData(new StatusReportData());
        acceptorConfigurationUpdate.getStatusReportData().header = new Header();
        acceptorConfigurationUpdate.getStatusReportData().header.CreationDateTime = creationDateTime;
        acceptorConfigurationUpdate.getStatusReportData().header.FormatVersion = "2.0";

        DataSet aidTableDataSet = new DataSet();
        aidTableDataSet.content = new Content();
        aidTableDataSet.content.DataSetRequired = new DataSetRequired();
        aidTableDataSet.content.DataSetRequired.Identification = new DataSetIdentification();
        // The CAPK data set below mirrors this one, using the name CAPKS and versionCapks.
        aidTableDataSet.content.DataSetRequired.Identification.name = "AIDS";
        aidTableDataSet.content.DataSetRequired.Identification.Type = DataSetCategoryCodeEnum.TerminalParameters;
        aidTableDataSet.content.DataSetRequired.Identification.Version = versionAids;

        aidTableDataSet.Identification = new DataSetIdentification();
        aidTableDataSet.Identification.creationDateTime = creationDateTime;
        aidTableDataSet.Identification.Type = DataSetCategoryCodeEnum.StatusReport;

        acceptorConfigurationUpdate.getStatusReportData().statusReport = new StatusReportContent();
        acceptorConfigurationUpdate.getStatusReportData().statusReport.dataSet = new ArrayList<>();

        // The data sets are added in a fixed order: AIDS first, then CAPKS.
        acceptorConfigurationUpdate.getStatusReportData().statusReport.dataSet.add(aidTableDataSet);

        DataSet capkTableDataSet = new DataSet();
        capkTableDataSet.content = new Content();
        capkTableDataSet.content.DataSetRequired = new DataSetRequired();
        capkTableDataSet.content.DataSetRequired.Identification = new DataSetIdentification();
        capkTableDataSet.content.DataSetRequired.Identification.name = "CAPKS";
        capkTableDataSet.content.DataSetRequired.Identification.Type = DataSetCategoryCodeEnum.TerminalParameters;
        capkTableDataSet.content.DataSetRequired.Identification.Version = versionCapks;

        capkTableDataSet.Identification = new DataSetIdentification();
        capkTableDataSet.Identification.creationDateTime = creationDateTime;
        capkTableDataSet.Identification.Type = DataSetCategoryCodeEnum.StatusReport;

        acceptorConfigurationUpdate.getStatusReportData().statusReport.dataSet.add(capkTableDataSet);

        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification = new PoiIdentification();
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification.Issuer = PartyTypeCodeEnum.OriginatingPOI;
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification.Type = PartyTypeCodeEnum.OriginatingPOI;
        // The terminal is identified by the merchant SAK, with OriginatingPOI as both issuer and
        // type.
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification.Identification = userModel.getMerchantSak();

        return acceptorConfigurationUpdate;
    }

    /**
     * Builds the same header and POI identification as createAcceptorConfigurationUpdate. It then
     * adds a single status report data set whose DataSetRequired asks for the ManagementPlan
     * category. No table names or versions are sent.
     */
    public AcceptorConfigurationUpdate checkTablesVersions(UserModel userModel) {
        Date dateTimeNow = Calendar.getInstance().getTime();
        String creationDateTime = GlobalInformations.FORMAT_DATE.format(dateTimeNow) + "T" + GlobalInformations.FORMAT_HOUR.format(dateTimeNow);
        AcceptorConfigurationUpdate acceptorConfigurationUpdate = new AcceptorConfigurationUpdate();
        acceptorConfigurationUpdate.xmlns = "urn:StatusReportV02.1";
        acceptorConfigurationUpdate.setStatusReportData(new StatusReportData());
        acceptorConfigurationUpdate.getStatusReportData().header = new Header();
        acceptorConfigurationUpdate.getStatusReportData().header.CreationDateTime = creationDateTime;
        acceptorConfigurationUpdate.getStatusReportData().header.FormatVersion = "2.0";
        acceptorConfigurationUpdate.getStatusReportData().statusReport = new StatusReportContent();
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification = new PoiIdentification();
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification.Identification = userModel.getMerchantSak();
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification.Issuer = PartyTypeCodeEnum.OriginatingPOI;
        acceptorConfigurationUpdate.getStatusReportData().statusReport.POIIdentification.Type = PartyTypeCodeEnum.OriginatingPOI;

        DataSet dataSet = new DataSet();
        // Unlike the other builders, this one reaches Identification and Content through DataSet's
        // getters instead of assigning new objects. Those getters must therefore return non-null
        // instances here.
        dataSet.getIdentification().Type = DataSetCategoryCodeEnum.StatusReport;
        dataSet.getIdentification().creationDateTime = creationDateTime;
        // Replaces any DataSetRequired the content already held.
        dataSet.getContent().setDataSetRequired(new DataSetRequired());
        dataSet.getContent().getDataSetRequired().Identification = new DataSetIdentification();
        dataSet.getContent().getDataSetRequired().Identification.Type = DataSetCategoryCodeEnum.ManagementPlan;

        // The list holds exactly this one data set.
        acceptorConfigurationUpdate.getStatusReportData().statusReport.dataSet = new ArrayList<>();
        acceptorConfigurationUpdate.getStatusReportData().statusReport.dataSet.add(dataSet);

        return acceptorConfigurationUpdate;
    }

    /**
     * The context is stored and returned here, but none of the builders read it.
     */
    public Context getContext() {
        return context;
    }
}
