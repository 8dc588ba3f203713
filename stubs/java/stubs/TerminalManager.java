/*
 * Answers a configuration-update request by the category asked for in its first data set, and
 * gives 400 for any category other than the three it handles. Merchants, both tables and both
 * versions are loaded once in the constructor. For terminal parameters, each requested set gets
 * its own answer set, and a set whose name is neither AIDS nor CAPKS comes back with empty
 * terminal parameters and no version. knowsSak scans every loaded merchant for a matching sale
 * affiliation key.
 */
package stubs;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import stone.application.tms.AcceptorConfigurationUpdate;
import stone.application.tms.enums.PoiComponentTypeCode;
import stone.application.tms.subclass.AcceptorConfiguration;
import stone.application.tms.subclass.DataSet;
import stone.application.tms.subclass.PoiComponent;
import stone.application.xml.classes.AidTable;
import stone.application.xml.classes.CapkTable;
import stone.application.xml.classes.DataSetIdentification;
import stone.application.xml.classes.MerchantParameters;
import stone.application.xml.classes.TerminalParameters;
import stone.application.xml.enums.DataSetCategoryCodeEnum;

/**
 * Stand-in for the terminal manager (TMS) behind POST /Report. It answers what a status report
 * asks: a stone code's merchant parameters (stubs/data/merchants.xml; an unknown code gets 404),
 * the management plan with the current table versions (stubs/data/hosts.properties), or the AID
 * and CAPK tables (stubs/data/aid-table.xml, capk-table.xml).
 */
public final class TerminalManager {

    private static final String MANAGEMENT_PLAN = "<Document xmlns=\"urn:StatusReportV02.1\"><MgmtPlanRplcmnt><MgmtPlan><DataSet><Cntt>"
            + "<Actn><Tp>DWNL</Tp><DataSetId><Nm>AIDS</Nm><Vrsn>%s</Vrsn></DataSetId></Actn>"
            + "<Actn><Tp>DWNL</Tp><DataSetId><Nm>CAPKS</Nm><Vrsn>%s</Vrsn></DataSetId></Actn>"
            + "</Cntt></DataSet></MgmtPlan></MgmtPlanRplcmnt></Document>";

    private final Map<String, MerchantParameters> merchants = new HashMap<>();
    private final AidTable aidTable;
    private final CapkTable capkTable;
    private final String aidsVersion;
    private final String capksVersion;

    TerminalManager(Properties settings) throws IOException {
        for (Merchant merchant : ((Merchants) PaymentHosts.readData("merchants.xml", Merchants.class)).merchants) {
            merchants.put(merchant.stoneCode, merchant.parameters);
        }
        aidTable = (AidTable) PaymentHosts.readData("aid-table.xml", AidTable.class);
        capkTable = (CapkTable) PaymentHosts.readData("capk-table.xml", CapkTable.class);
        aidsVersion = settings.getProperty("aids.version");
        capksVersion = settings.getProperty("capks.version");
    }

    boolean knowsSak(String sak) {
        for (MerchantParameters merchant : merchants.values()) {
            if (merchant.saleAffiliationKey.equals(sak)) {
                return true;
            }
        }
        return false;
    }

    PaymentHosts.Answer report(String body) {
        AcceptorConfigurationUpdate request = (AcceptorConfigurationUpdate) PaymentHosts.fromXml(body, AcceptorConfigurationUpdate.class);
        List<DataSet> asked = request.getStatusReportData().statusReport.dataSet;
        DataSetCategoryCodeEnum wanted = asked.get(0).getContent().getDataSetRequired().Identification.Type;
        if (wanted == DataSetCategoryCodeEnum.MerchantParameters) {
            return merchantParameters(asked.get(0));
        }
        if (wanted == DataSetCategoryCodeEnum.ManagementPlan) {
            return new PaymentHosts.Answer(200, String.format(MANAGEMENT_PLAN, aidsVersion, capksVersion));
        }
        if (wanted == DataSetCategoryCodeEnum.TerminalParameters) {
            return tables(asked);
        }
        return new PaymentHosts.Answer(400, "");
    }

    private PaymentHosts.Answer merchantParameters(DataSet asked) {
        MerchantParameters merchant = null;
        for (PoiComponent component : asked.getContent().getPoiComponent()) {
            if (component.Type == PoiComponentTypeCode.MerchantParameters) {
                merchant = merchants.get(component.Identification.Identification);
            }
        }
        if (merchant == null) {
            return new PaymentHosts.Answer(404, "");
        }
        DataSet dataSet = new DataSet();
        dataSet.Identification.Type = DataSetCategoryCodeEnum.MerchantParameters;
        dataSet.getContent().setMerchantParameters(merchant);
        return configuration(dataSet);
    }

    private PaymentHosts.Answer tables(List<DataSet> asked) {
        DataSet[] answer = new DataSet[asked.size()];
        for (int i = 0; i < answer.length; i++) {
            DataSetIdentification wanted = asked.get(i).getContent().getDataSetRequired().Identification;
            answer[i] = new DataSet();
            answer[i].Identification.Type = DataSetCategoryCodeEnum.TerminalParameters;
            answer[i].Identification.name = wanted.name;
            answer[i].getContent().setTerminalParameters(new TerminalParameters());
            if ("AIDS".equals(wanted.name)) {
                answer[i].Identification.Version = aidsVersion;
                answer[i].getContent().getTerminalParameters().aidTable = aidTable;
            } else if ("CAPKS".equals(wanted.name)) {
                answer[i].Identification.Version = capksVersion;
                answer[i].getContent().getTerminalParameters().capkTable = capkTable;
            }
        }
        return configuration(answer);
    }

    private static PaymentHosts.Answer configuration(DataSet... dataSets) {
        AcceptorConfigurationUpdate answer = new AcceptorConfigurationUpdate();
        answer.getData().setAcceptorConfiguration(new AcceptorConfiguration());
        for (DataSet dataSet : dataSets) {
            answer.getData().getAcceptorConfiguration().getDataSet().add(dataSet);
        }
        return new PaymentHosts.Answer(200, PaymentHosts.toXml(answer, AcceptorConfigurationUpdate.class));
    }

    @XStreamAlias("Merchants")
    static final class Merchants {
        @XStreamImplicit(itemFieldName = "Merchant")
        List<Merchant> merchants;
    }

    static final class Merchant {
        @XStreamAsAttribute
        String stoneCode;

        @XStreamAlias("MrchntParams")
        MerchantParameters parameters;
    }
}
