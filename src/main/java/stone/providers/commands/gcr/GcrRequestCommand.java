/*
 * Builds the text of a GCR request: the command id, then one block holding a fixed "08", the
 * application type in 2 positions, the amount in 12, the current date and time, the table version
 * padded to 10, and a 2-position count followed by each application id in 4 positions. The table
 * version comes from getTabver, which prefers GlobalInformations.alternativeTabVer over the
 * constructor default. getCommand clears that shared value once the command is built, so later
 * commands fall back to the default unless it is set again.
 */
package stone.providers.commands.gcr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stone.providers.commands.CommandRequestAbstract;
import stone.utils.GlobalInformations;

public class GcrRequestCommand extends CommandRequestAbstract {

    String acqidxreq;
    Integer apptypreq;
    Long amount;
    String date;
    String time;
    String tabver;
    String qtdapp;
    List<Integer> idappList;
    boolean ctlson;

    public GcrRequestCommand() {
        // Default table version, sent whenever no alternative version is set globally.
        tabver = "3714633297";
        commandId = "GCR";
        idappList = new ArrayList<>();
    }

    @Override
    public String getCommand() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

        // One instant feeds both formats, so the date and time fields describe the same moment.
        Date now = Calendar.getInstance().getTime();

        addStringAtCommand(getCommandId());
        startCommandBlock();
        // "8" left-padded with '0' to width 2 becomes "08".
        addStringAtCommandWithPaddingLeft("8", '0', 2);
        addIntAtCommand(getApptypreq(), 2);
        addLongAtCommand(getAmount(), 12);
        addStringAtCommand(dateFormat.format(now));
        addStringAtCommand(timeFormat.format(now));
        addStringAtCommandWithPaddingLeft(getTabver(), '0', 10);
        // The count comes from the list itself, so it always matches the number of ids written by
        // the loop below.
        addIntAtCommand(idappList.size(), 2);

        for (Integer applicationId : idappList) {
            addIntAtCommand(applicationId, 4);
        }

        stopCommandBlock();

        if(GlobalInformations.alternativeTabVer != null){
            GlobalInformations.alternativeTabVer = null;
        }
        return command;
    }

    public String getAcqidxreq() {
        return acqidxreq;
    }

    public void setAcqidxreq(String acqidxreq) {
        this.acqidxreq = acqidxreq;
    }

    public Integer getApptypreq() {
        return apptypreq;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, and the field
     * then keeps its previous value.
     */
    public void setApptypreq(String apptypreq) {
        this.apptypreq = Integer.parseInt(apptypreq);
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQtdapp() {
        return qtdapp;
    }

    public void setQtdapp(String qtdapp) {
        this.qtdapp = qtdapp;
    }

    public List<Integer> getIdappList() {
        return idappList;
    }

    public void setIdappList(List<Integer> idappList) {
        this.idappList = idappList;
    }

    public Boolean getCtlson() {
        return ctlson;
    }

    public void setCtlson(Boolean ctlson) {
        this.ctlson = ctlson;
    }

    public String getTabver(){
        if(GlobalInformations.alternativeTabVer == null){
            return tabver;
        }else{
            return GlobalInformations.alternativeTabVer;
        }
    }
}
