/*
 * Downloads the AID and CAPK tables from the TMS and caches them as XML. doInBackground first
 * posts a version check built for the first session user and reads the versions listed for the
 * AIDS and CAPKS data sets. It then posts a configuration update for userModel carrying those
 * versions. From that response it takes the AID and CAPK tables, serializes each, and saves them
 * under the FILE_TABLE keys in ApplicationCache. Both posts go to the current environment's report
 * URL, and any exception is recorded as GENERIC_ERROR.
 */
package stone.providers;

import android.app.Activity;
import android.util.Log;

import stone.application.ConnectionPost;
import stone.application.enums.ErrorsEnum;
import stone.application.tms.AcceptorConfigurationUpdate;
import stone.application.tms.Document;
import stone.application.tms.TablesDownloader;
import stone.application.tms.subclass.Actn;
import stone.application.tms.subclass.DataSet;
import stone.application.xml.classes.AidTable;
import stone.application.xml.classes.CapkTable;
import stone.cache.ApplicationCache;
import stone.environment.factory.TmsFactory;
import stone.user.UserModel;
import stone.utils.GlobalInformations;
import stone.utils.Logger;

public class DownloadTablesProvider extends ServiceAsyncTask {

    UserModel userModel;

    public DownloadTablesProvider(Activity activity, UserModel userModel) {
        super(activity);
        this.userModel = userModel;
        setActivity(activity);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {

            XmlBuilder xmlBuilder =
                    new XmlBuilder(getContext());

            TablesDownloader tablesDownloader =
                    new TablesDownloader(getContext());

            ConnectionPost connectionPost =
                    new ConnectionPost(getActivity());

            String tmsReportUrl =
                    new TmsFactory().getEnvironment(getEnvironment()).getReportUrl();

            // The version check is built for session user 0, while the update request below uses
            // the userModel passed to the constructor.
            AcceptorConfigurationUpdate configurationToCheckTables =
                    tablesDownloader.checkTablesVersions(GlobalInformations.getUserModel(0));

            Class[] classArrayTables =
                    new Class[]{AcceptorConfigurationUpdate.class};

            String tablesVersionXml =
                    xmlBuilder.serializeObject(classArrayTables, configurationToCheckTables);

            String tablesVersionResponse =
                    connectionPost.execute(tmsReportUrl, tablesVersionXml);

            Document tablesVersionDocument =
                    (Document) xmlBuilder.deserializeXml(new Class[]{Document.class}, tablesVersionResponse);

            String aidVersion = null;

            String capkVersion = null;

            // The break leaves only the inner loop, so a later data set with an AIDS action
            // overwrites an earlier one; with none, aidVersion stays null and is passed on as
            // null.
            for(DataSet dataSet : tablesVersionDocument.getMgmtPlanRplcmnt().getMgmtPlan().getDataSet()) {
                for(Actn actn : dataSet.getContent().getActions()) {
                    if(actn.getDataSetId().getNm().equals("AIDS")) {
                        aidVersion = actn.getDataSetId().getVrsn();
                        break;
                    }
                }
            }

            // Same scan as above for the CAPKS data set, with the same last-data-set-wins rule.
            for(DataSet dataSet : tablesVersionDocument.getMgmtPlanRplcmnt().getMgmtPlan().getDataSet()) {
                for(Actn actn : dataSet.getContent().getActions()) {
                    if(actn.getDataSetId().getNm().equals("CAPKS")) {
                        capkVersion = actn.getDataSetId().getVrsn();
                        break;
                    }
                }
            }

            ApplicationCache applicationCache =
                    new ApplicationCache(getContext());

            AcceptorConfigurationUpdate acceptorConfigurationUpdate =
                    tablesDownloader.createAcceptorConfigurationUpdate(userModel, aidVersion, capkVersion);

            Class[] classArray =
                    new Class[]{AcceptorConfigurationUpdate.class};

            String acceptorAsString =
                    xmlBuilder.serializeObject(classArray, acceptorConfigurationUpdate);

            String returnOfTms =
                    connectionPost.execute(tmsReportUrl, acceptorAsString);

            // The raw TMS reply is logged only for user code 1908; replies over 1000 characters go
            // through showLongMessagesInLogcat.
            if(GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                if (returnOfTms.length() > 1000) {
                    showLongMessagesInLogcat(returnOfTms);
                } else {
                    Log.d("TMS", returnOfTms);
                }
            }

            AcceptorConfigurationUpdate configurationUpdateResponse =
                    (AcceptorConfigurationUpdate) xmlBuilder.deserializeXml(classArray, returnOfTms);

            AidTable aidTable = null;
            CapkTable capkTable = null;

            // A table found in a later data set replaces one from an earlier set; a table absent
            // from all sets reaches serializeObject as null.
            for(DataSet dataSet : configurationUpdateResponse.getData().getAcceptorConfiguration().getDataSet()) {
                if(dataSet.getContent().getTerminalParameters().getAidTable() != null) {
                    aidTable = dataSet.getContent().getTerminalParameters().getAidTable();
                }
                if(dataSet.getContent().getTerminalParameters().getCapkTable() != null) {
                    capkTable = dataSet.getContent().getTerminalParameters().getCapkTable();
                }
            }

            String aidTableToSave =
                    xmlBuilder.serializeObject(new Class[]{AidTable.class}, aidTable);

            String capkTableToSave =
                    xmlBuilder.serializeObject(new Class[]{CapkTable.class}, capkTable);

            // An exception before this point leaves both cached files as they were.
            applicationCache.saveObject(GlobalInformations.FILE_TABLE_AID, aidTableToSave);
            applicationCache.saveObject(GlobalInformations.FILE_TABLE_CAPK, capkTableToSave);

            success = true;
        } catch (Exception e) {
            errorsList.add(ErrorsEnum.GENERIC_ERROR);
            e.printStackTrace();
            Logger.saveStackTrace(getContext(), e);
        }

        // True only once both tables were saved.
        return success;
    }
}
