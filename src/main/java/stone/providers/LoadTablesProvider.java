/*
 * Loads the cached AID and CAPK tables into the pinpad in one session over its streams.
 * doInBackground opens the load with a TLI request, sends one TLR request per AID row and then one
 * per CAPK row, and closes with a TLE request. Each request is followed by reading its reply
 * through the shared reader and writer. Any rejected step throws, which stops the remaining rows
 * and the TLE, records a single error and leaves success unset. The task result is the success
 * flag.
 */
package stone.providers;

import android.content.Context;

import stone.application.enums.ErrorsEnum;
import stone.application.xml.classes.Aid;
import stone.application.xml.classes.AidTable;
import stone.application.xml.classes.CapkTable;
import stone.application.xml.classes.Capks;
import stone.cache.ApplicationCache;
import stone.providers.commands.CommandWriter;
import stone.providers.commands.StatusCommand;
import stone.providers.commands.gcr.GcrRequestCommand;
import stone.providers.commands.tle.TleRequestCommand;
import stone.providers.commands.tle.TleResponseCommand;
import stone.providers.commands.tli.TliRequestCommand;
import stone.providers.commands.tli.TliResponseCommand;
import stone.providers.commands.tlr.TlrRequestCommand;
import stone.providers.commands.tlr.TlrResponseCommand;
import stone.tables.AidTableToUpload;
import stone.tables.CapkTableToUpload;
import stone.utils.GlobalInformations;
import stone.utils.Logger;
import stone.utils.PinpadObject;
import stone.utils.RequestAsyncTaskAbstract;

public class LoadTablesProvider extends RequestAsyncTaskAbstract {

    /**
     * Writer and reader wrap the same pinpad input and output streams, and each write here is
     * followed by its read before the next write.
     */
    CommandWriter commandWriter;
    CommandReader commandReader;
    GcrRequestCommand gcrRequestCommand;
    ApplicationCache applicationCache;
    XmlBuilder builder;
    PinpadObject pinpadObject;

    public LoadTablesProvider(Context context, GcrRequestCommand gcrRequestCommand, PinpadObject pinpadObject) {
        super(context);

        this.gcrRequestCommand = gcrRequestCommand;

        commandWriter = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), null);
        commandReader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());
        applicationCache = new ApplicationCache(getContext());
        builder = new XmlBuilder(getContext());

    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {

            // The load request is built from the GCR request passed in, and it is sent before any
            // row upload.
            TliRequestCommand tliRequestCommand = new TliRequestCommand(gcrRequestCommand);
            commandWriter.writeRequest(tliRequestCommand);

            TliResponseCommand tliResponseCommand = (TliResponseCommand) commandReader.getResponse();

            // COMMAND_OK or DIFFERENT_TABLES_EMV is accepted as permission to start loading; anything else adds an
            // error and aborts.
            if (tliResponseCommand.getStatus() == StatusCommand.COMMAND_OK || tliResponseCommand.getStatus() == StatusCommand.DIFFERENT_TABLES_EMV) {

                // Both tables are read as XML text from the application cache and deserialized
                // into their table classes; anything thrown here ends the load the same way a
                // rejected reply does.
                String xmlAid = applicationCache.readArchiveFromCache(GlobalInformations.FILE_TABLE_AID);
                String xmlCapk = applicationCache.readArchiveFromCache(GlobalInformations.FILE_TABLE_CAPK);
                AidTable aidTable = (AidTable) builder.deserializeXml(new Class[]{AidTable.class}, xmlAid);
                CapkTable capkTable = (CapkTable) builder.deserializeXml(new Class[]{CapkTable.class}, xmlCapk);

                // All AID rows go before any CAPK row, one row per request in list order; the
                // first rejected row stops the rest.
                for (Aid aid : aidTable.aids)
                    uploadCurrentRowAid(aid);

                for (Capks capk : capkTable.capks)
                    uploadCurrentRowCapk(capk);

                // The end request is sent only after every row was accepted, and only its
                // COMMAND_OK reply sets success.
                TleRequestCommand tleRequestCommand = new TleRequestCommand();
                commandWriter.writeRequest(tleRequestCommand);

                TleResponseCommand tleResponseCommand = (TleResponseCommand) commandReader.getResponse();

                if (tleResponseCommand.getStatus() == StatusCommand.COMMAND_OK)
                    success = true;
                else
                    throw new Exception();
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            // A failure in the status branch reaches here too and gets its one error here.
            errorsList.add(ErrorsEnum.UNEXPECTED_STATUS_COMMAND);
            e.printStackTrace();

            Logger.saveStackTrace(getContext(), e);
        }
        return success;
    }

    /**
     * Builds one CAPK row from a cached key entry and sends it alone in a TLR request. Exponent
     * and modulus are cut to twice their stated length in characters, so an exponent length of 3
     * keeps the first 6 characters; without a length the whole string is sent. A reply other than
     * COMMAND_OK throws.
     */
    private void uploadCurrentRowCapk(Capks capk) throws Exception {

        TlrRequestCommand tlrRequestCommand = new TlrRequestCommand();
        CapkTableToUpload capkTableToUpload = new CapkTableToUpload();

        capkTableToUpload.setTABACQ(capk.getAcquirerNumber());
        capkTableToUpload.setTABRECIDX(capk.getRecIdx());
        capkTableToUpload.setT2RID(capk.getRID());
        capkTableToUpload.setT2CAPKIDX(capk.getCapkIdx());
        capkTableToUpload.setT2RUF1("00");

        if (capk.getExponentLength() != null)
            capkTableToUpload.setT2EXP(capk.getExponent().substring(0, capk.getExponentLength() * 2));
        else
            capkTableToUpload.setT2EXP(capk.getExponent());

        if (capk.getModulusLength() != null)
            capkTableToUpload.setT2MOD(capk.getModulus().substring(0, capk.getModulusLength() * 2));
        else
            capkTableToUpload.setT2MOD(capk.getModulus());

        // A present checksum is sent with the check flag set; without one the flag is cleared and
        // a fixed all-zero value fills the field.
        if (capk.getCheckSum() != null) {
            capkTableToUpload.setT2CHKSTAT(true);
            capkTableToUpload.setT2CHECKSUM(capk.getCheckSum());
        } else {
            capkTableToUpload.setT2CHKSTAT(false);
            capkTableToUpload.setT2CHECKSUM("0000000000000000000000000000000000000000");
        }
        capkTableToUpload.setT2RUF2("000000000000000000000000000000000000000000");

        tlrRequestCommand.capkTableToUploadList.add(capkTableToUpload);
        commandWriter.writeRequest(tlrRequestCommand);

        TlrResponseCommand tlrResponseCommand = (TlrResponseCommand) commandReader.getResponse();

        if (tlrResponseCommand.getStatus() != StatusCommand.COMMAND_OK) {
            throw new Exception();
        }
    }

    /**
     * Builds one AID row from the cached entry plus fixed values for the standard, version,
     * merchant, category and terminal fields, then sends it alone in a TLR request. The acquirer
     * number is parsed as an int, so a non-numeric value throws and aborts the load. The reply is
     * judged with sucessInRequest rather than the status check used for CAPK rows.
     */
    private void uploadCurrentRowAid(Aid aid) throws Exception {

        TlrRequestCommand tlrRequestCommand = new TlrRequestCommand();

        AidTableToUpload aidTableToUpload = new AidTableToUpload();

        aidTableToUpload.setTABACQ(Integer.parseInt(aid.getAcquirerNumber()));
        aidTableToUpload.setTABRECIDX(aid.getRecidx());
        aidTableToUpload.setT1AID(aid.getApplicationId());
        aidTableToUpload.setT1APPTYPE(aid.getApplicationType());
        aidTableToUpload.setT1DEFLABEL(aid.getApplicationName());
        aidTableToUpload.setT1ICCSTD("03");
        aidTableToUpload.setT1APPVER1("0002");
        aidTableToUpload.setT1APPVER2("0002");
        aidTableToUpload.setT1APPVER3("0000");
        aidTableToUpload.setT1TRMCNTRY(aid.getTerminalCountry());
        aidTableToUpload.setT1TRMCURR(aid.getTerminalCurrencyCode());
        aidTableToUpload.setT1TRMCRREXP(aid.getTerminalCurrencyExponent());
        aidTableToUpload.setT1MERCHID("020000080750001");
        aidTableToUpload.setT1MCC("0000");
        aidTableToUpload.setT1TRMID("0");
        aidTableToUpload.setT1TRMCAPAB(aid.getTerminalCapabilities());
        aidTableToUpload.setT1ADDTRMCP(aid.getAdditionalTerminalCapabilities());
        aidTableToUpload.setT1TRMTYP(aid.getTerminalType());
        aidTableToUpload.setT1TACDEF(aid.getTerminalActionCodeDefault());
        aidTableToUpload.setT1TACDEN(aid.getTerminalActionCodeDenial());
        aidTableToUpload.setT1TACONL(aid.getTerminalActionCodeOnline());
        aidTableToUpload.setT1FLRLIMIT(aid.getFloorLimit());
        aidTableToUpload.setT1TCC(aid.getTCC());
        aidTableToUpload.setT1CTLSZEROAM(aid.getCTLSZEROAM());
        aidTableToUpload.setT1CTLSMODE(aid.getCTLSMODE());
        aidTableToUpload.setT1CTLSTRNLIM(aid.getCTLSTRNLIM());
        aidTableToUpload.setT1CTLSFLRLIM(aid.getCTLSFLRLIM());
        aidTableToUpload.setT1CTLSCVMLIM(aid.getCTLSCVMLIM());
        aidTableToUpload.setT1CTLSAPPVER(aid.getCTLSAPPVER());
        aidTableToUpload.setT1RUF1("0");
        aidTableToUpload.setT1TDOLDEF(aid.gettDol());
        aidTableToUpload.setT1DDOLDEF(aid.getdDol());
        aidTableToUpload.setT1ARCOFFLN("Y1Z1Y3Z3");


        tlrRequestCommand.aidTableToUploadList.add(aidTableToUpload);

        commandWriter.writeRequest(tlrRequestCommand);

        TlrResponseCommand tlrResponseCommand = (TlrResponseCommand) commandReader.getResponse();

        if (!tlrResponseCommand.sucessInRequest()) {
            throw new Exception();
        }
    }
}
