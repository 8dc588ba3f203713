/*
 * Activates a list of Stone codes against the TMS server as a background task and caches what it
 * returns. doInBackground first rejects any code that is not exactly nine characters and tests the
 * network. It then posts a serialized StatusReportRequest for each code and fills a fresh User in
 * the shared GlobalInformations list with merchant data from the reply and details of the phone.
 * Using the first user only, it asks for table versions, picks the AIDS and CAPKS versions,
 * requests those tables, and saves the AID and CAPK tables and the user list to ApplicationCache.
 * Any failure ends the task without setting success to true, with the error recorded in errorsList
 * where one is known.
 */
package stone.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import stone.application.ConnectionPost;
import stone.application.enums.ErrorsEnum;
import stone.application.tms.AcceptorConfigurationUpdate;
import stone.application.tms.Document;
import stone.application.tms.StatusReportRequest;
import stone.application.tms.TablesDownloader;
import stone.application.tms.subclass.Actn;
import stone.application.tms.subclass.DataSet;
import stone.application.xml.classes.AidTable;
import stone.application.xml.classes.CapkTable;
import stone.application.xml.enums.DataSetCategoryCodeEnum;
import stone.cache.ApplicationCache;
import stone.environment.factory.TmsFactory;
import stone.exception.ConnectionNotFoundException;
import stone.user.User;
import stone.user.UserModel;
import stone.utils.ConnectionValidator;
import stone.utils.GlobalInformations;
import stone.utils.Logger;

/**
 * This class will confirm if user connected to the internet and if the data informed had already registered in TmsServer.
 * If all is true, we have the result of request serialized in Java model object, object will be used to save aid and capk tables and user model.
 * @see ServiceAsyncTask
 */
public final class ActiveApplicationProvider extends ServiceAsyncTask {
    /**
     * List with Stone codes to register.
     */
    List<String> stoneCodeList;
    /**
     * Raw XML reply of the latest activation post, overwritten for each code in the loop; a null
     * reply is treated as an invalid or unknown code.
     */
    String resultOfRequest = null;

    /**
     * Created from the activity in the constructor; it receives the serialized AID and CAPK tables
     * and the encrypted user list at the end of doInBackground.
     */
    ApplicationCache applicationCache;

    /**
     * Basic Constructor
     *
     * @param activity used by ServiceAsyncTask.
     * @param stoneCodeList informed by the developer
     */
    public ActiveApplicationProvider(Activity activity, List<String> stoneCodeList){
        super(activity);
        setActivity(activity);
        this.stoneCodeList = stoneCodeList;
        applicationCache = new ApplicationCache(activity);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            // Collects the filled user models in code order. Index 0 is later used as the user for
            // both table requests, so an empty stoneCodeList makes get(0) throw and the task end
            // in the generic catch.
            List<UserModel> userModelListToSave = new ArrayList<>();

            // All codes are checked before any network work. Any length other than exactly 9,
            // shorter or longer, stops the whole batch, so an 8-character code fails here too.
            for (String currentStoneCode : stoneCodeList)
                if (currentStoneCode.length() != 9) {
                    errorsList.add(ErrorsEnum.INVALID_STONECODE);
                    throw new Exception("Your Stone Code exceeded 9 characters.");
                }
            ConnectionValidator connectionValidator = new ConnectionValidator(getContext());
            // A ConnectionNotFoundException from here or a later step is caught below and recorded
            // as CONNECTION_NOT_FOUND.
            connectionValidator.testConnection();

            ConnectionPost connection = new ConnectionPost(getActivity());
            XmlBuilder builder = new XmlBuilder(getContext());
            TablesDownloader downloader = new TablesDownloader(getContext());
            // Every request in this task goes to this same report URL of the selected environment:
            // activation, table versions and the table download.
            String tmsReportUrl = new TmsFactory().getEnvironment(getEnvironment()).getReportUrl();

            /**
             * We will check if user exists in TMS database with for loop.
             * On the first turn of loop we will connect to user first and verify if he exists,
             * on error we throw a new exception on the try catch.
             * On second turn we will connect to user second and verify if he exists too, and so on.
             */
            for (int counter = 0; counter < stoneCodeList.size(); counter++) {
                /**
                 * Add new User on GlobalInformations.
                 */
                GlobalInformations.sessionApplication.getUserModelList().add(counter, new User());
                // Builds the activation request for this code with the literal "Mobile" as second
                // argument; it is serialized to XML with XmlBuilder and posted below.
                StatusReportRequest statusReportRequest = downloader.activeApplication(stoneCodeList.get(counter), "Mobile");

                Class[] statusReportRequestClassArray = {StatusReportRequest.class};
                String stringStatusRequest = builder.serializeObject(statusReportRequestClassArray, statusReportRequest);

                resultOfRequest = connection.execute(tmsReportUrl, stringStatusRequest);

                // A null reply stops the whole batch, so codes after a rejected one are never
                // sent, while users already added to GlobalInformations stay there.
                if (resultOfRequest == null) {
                    errorsList.add(ErrorsEnum.INVALID_STONE_CODE_OR_UNKNOWN);
                    throw new Exception("Your StoneCode is incorrect or isn't in our base");
                }

                Class[] classArray = {AcceptorConfigurationUpdate.class};
                /**
                 * Deserialize received object and put that on AcceptorConfigurationUpdate temp

                 * Save GlobalInformations here
                 */
                AcceptorConfigurationUpdate acceptorConfigurationUpdate = (AcceptorConfigurationUpdate) builder.deserializeXml(classArray, resultOfRequest);

                // Only data sets of category MerchantParameters are used. Each one found
                // overwrites the address, sale affiliation key, document number and name of the
                // user at this index, so the last such set wins.
                for (DataSet dataSet : acceptorConfigurationUpdate.getData().getAcceptorConfiguration().getDataSet()) {
                    if (dataSet.getIdentification().Type != DataSetCategoryCodeEnum.MerchantParameters)
                        continue;

                    GlobalInformations.getUserModel(counter).getMerchantAddress().setDistric(dataSet.getContent().getMerchantParameters().address.District);
                    GlobalInformations.getUserModel(counter).getMerchantAddress().setStreet(dataSet.getContent().getMerchantParameters().address.Street);
                    GlobalInformations.getUserModel(counter).getMerchantAddress().setNeighborhood(dataSet.getContent().getMerchantParameters().address.Neighborhood);
                    GlobalInformations.getUserModel(counter).setMerchantSak(dataSet.getContent().getMerchantParameters().saleAffiliationKey);
                    GlobalInformations.getUserModel(counter).setMerchantDocumentNumber(dataSet.getContent().getMerchantParameters().identificationCode);
                    GlobalInformations.getUserModel(counter).setMerchantName(dataSet.getContent().getMerchantParameters().companyName);
                }

                // Phone details come from the running device, so every user in the batch gets the
                // same values.
                GlobalInformations.getUserModel(counter).getUserPhone().setMerchantAndroidVersion(Build.VERSION.RELEASE);
                GlobalInformations.getUserModel(counter).getUserPhone().setMerchantPhoneFactory(Build.MANUFACTURER);
                GlobalInformations.getUserModel(counter).getUserPhone().setMerchantPhoneModel(Build.MODEL);
                GlobalInformations.getUserModel(counter).getUserPhone().setMerchantPhoneIMEI(((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
                GlobalInformations.getUserModel(counter).setStoneCode(stoneCodeList.get(counter));

                userModelListToSave.add(GlobalInformations.getUserModel(counter));
            }

            // Table versions are requested for the first user only, and the result serves the
            // whole batch.
            AcceptorConfigurationUpdate tablesVersion = downloader.checkTablesVersions(userModelListToSave.get(0));

            Class[] classArrayTables = {AcceptorConfigurationUpdate.class};
            String tablesVersionXml = builder.serializeObject(classArrayTables, tablesVersion);

            String tablesVersionResponse = connection.execute(tmsReportUrl, tablesVersionXml);

            Document tablesVersionDocument = (Document) builder.deserializeXml(new Class[]{Document.class}, tablesVersionResponse);

            String aidVersion = null;
            String capkVersion = null;
            // Scans every action of every data set for the AIDS entry. The break leaves only the
            // inner loop, so a later data set with another AIDS action replaces the version; if
            // none is found, aidVersion stays null and is passed on as null.
            for (DataSet dataSet : tablesVersionDocument.getMgmtPlanRplcmnt().getMgmtPlan().getDataSet()) {
                for (Actn actn : dataSet.getContent().getActions()) {
                    if (actn.getDataSetId().getNm().equals("AIDS"))
                    {
                        aidVersion = actn.getDataSetId().getVrsn();
                        break;
                    }
                }
            }

            // Same scan for the CAPKS entry, with the same last-match and null rules.
            for (DataSet dataSet : tablesVersionDocument.getMgmtPlanRplcmnt().getMgmtPlan().getDataSet()) {
                for (Actn actn : dataSet.getContent().getActions()) {
                    if (actn.getDataSetId().getNm().equals("CAPKS"))
                    {
                        capkVersion = actn.getDataSetId().getVrsn();
                        break;
                    }
                }
            }

            // Asks for the AID and CAPK tables at the versions just read, again for the first user
            // only.
            AcceptorConfigurationUpdate acceptorConfigurationUpdateTables = downloader.createAcceptorConfigurationUpdate(userModelListToSave.get(0), aidVersion, capkVersion);

            String acceptorAsString = builder.serializeObject(classArrayTables, acceptorConfigurationUpdateTables);

            String returnOfTms = connection.execute(tmsReportUrl, acceptorAsString);

            // Extra TMS logging is limited to user code 1908.
            if (GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                // Replies over 1000 characters go to showLongMessagesInLogcat; shorter ones are
                // logged as one debug entry under the TMS tag.
                if (returnOfTms.length() > 1000) {
                    showLongMessagesInLogcat(returnOfTms);
                } else {
                    Log.d("TMS", returnOfTms);
                }
            }

            Class[] classArray = new Class[]{AcceptorConfigurationUpdate.class};
            AcceptorConfigurationUpdate configurationUpdateResponse = (AcceptorConfigurationUpdate) builder.deserializeXml(classArray, returnOfTms);

            AidTable aidTable = null;
            CapkTable capkTable = null;

            // Takes the AID and CAPK tables from any data set whose terminal parameters carry
            // them, and a later set overwrites an earlier one. If no set has a table, the variable
            // stays null and is passed to serializeObject as is.
            for (DataSet dataSet : configurationUpdateResponse.getData().getAcceptorConfiguration().getDataSet()) {
                if (dataSet.getContent().getTerminalParameters().getAidTable() != null) {
                    aidTable = dataSet.getContent().getTerminalParameters().getAidTable();
                }
                if (dataSet.getContent().getTerminalParameters().getCapkTable() != null) {
                    capkTable = dataSet.getContent().getTerminalParameters().getCapkTable();
                }
            }
            String aidTableToSave = builder.serializeObject(new Class[]{AidTable.class}, aidTable);
            String capkTableToSave = builder.serializeObject(new Class[]{CapkTable.class}, capkTable);

            // Tables are stored as XML strings under fixed file names from GlobalInformations,
            // while the users are stored as encrypted JSON below.
            applicationCache.saveObject(GlobalInformations.FILE_TABLE_AID, aidTableToSave);
            applicationCache.saveObject(GlobalInformations.FILE_TABLE_CAPK, capkTableToSave);
            /**
             * Saving user into cache.
             */
            applicationCache.saveObjectEncryptedJSON(userModelListToSave);

            // Reached only when every step above succeeded; the catch blocks leave success
            // untouched.
            success = true;

        } catch (ConnectionNotFoundException e) {
            errorsList.add(ErrorsEnum.CONNECTION_NOT_FOUND);
            e.printStackTrace();
            // The stack trace is both printed and saved through Logger with the task context.
            Logger.saveStackTrace(getContext(), e);
        } catch (Exception e) {
            // This branch adds no error of its own, so a code already pushed to errorsList, such
            // as INVALID_STONECODE, stays as the only error record.
            e.printStackTrace();
            Logger.saveStackTrace(getContext(), e);
        }

        // The task reports its outcome through success and errorsList, not through its return
        // value.
        return null;
    }
}
