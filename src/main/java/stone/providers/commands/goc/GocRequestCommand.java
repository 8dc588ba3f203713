/*
 * Builds a GOC request in three blocks. The first carries the transaction parameters at fixed
 * widths, followed by an ACR section whose length and content depend on gcrAcqidx. The second and
 * third blocks each carry a 3-position byte count and a hex tag string. getCommand reads every
 * value through the getters, so the fields it uses must be set beforehand; gcrAcqidx is unboxed
 * for the comparison and throws NullPointerException when null. Building also replaces null tag
 * strings with empty ones on the object itself.
 */
package stone.providers.commands.goc;

import stone.providers.commands.CommandRequestAbstract;

public class GocRequestCommand extends CommandRequestAbstract {

    Long amount;
    Long cashback;
    /**
     * These primitive flags default to false, and their Boolean setters throw NullPointerException
     * on null because of unboxing.
     */
    boolean exclist;
    boolean connect;
    /**
     * Written as a single position and defaults to 0, so it need not be set.
     */
    Integer ruf = 0;
    Long method;
    /**
     * Candidate values for the method field; as int constants they are not accepted by
     * setMethod(Long) directly and must be converted to long first.
     */
    public final int METHOD_MK_WK_DES_PIN = 0x00;
    public final int METHOD_MK_WK_TDES_PIN = 0x01;
    public final int METHOD_DUKPT_DES_PIN = 0x02;
    public final int METHOD_DUKPT_TDES_PIN = 0x03;
    Long keyidx;
    String wkenc;
    boolean riskman;
    String flrlimit;
    Integer tpbrs;
    String tvbrs;
    Integer mtpbrs;
    Long acrprTransactionType;
    boolean acrprBypassPin;
    String acrprPinMsg;
    String acrprPinMsg2;
    String tags1;
    String tags2;
    private final String CNE = "9F0B";
    Integer gcrAcqidx;

    public GocRequestCommand() {
        commandId = "GOC";
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());

        startCommandBlock();

        //amount
        addLongAtCommand(getAmount(), 12);
        //cashback
        addLongAtCommand(getCashback(), 12);
        //excluded apps list
        addBooleanAtCommand(getExclist());
        //CTLS
        addBooleanAtCommand(getConnect());
        //ruf
        addIntAtCommand(ruf, 1);
        //method
        addLongAtCommand(getMethod(), 0);
        //keyidx
        addLongAtCommand(getKeyidx(), 2);
        //wkenc
        addStringAtCommandWithPaddingRight(getWkenc(), '0', 32);
        //riskman
        addBooleanAtCommand(getRiskman());
        //fllrlimit
        addStringAtCommandWithPaddingRight(getFlrlimit(), '0', 8);
        //tpbrs
        addLongAtCommand(getTpbrs(), 2);
        //tvbrs
        addStringAtCommandWithPaddingRight(getTvbrs(), '0', 8);
        //mtpbrs
        addLongAtCommand(getMtpbrs(), 2);

        //ACR parameters
        if (getGcrAcqidx() == 0x01) {
            addLongAtCommand(3, 3); //3 bytes command
            // For acquirer index 1 the section carries the transaction type in two positions,
            // followed by the PIN bypass flag.
            addLongAtCommand(getAcrprTransactionType(), 2);
            addBooleanAtCommand(getAcrprBypassPin());
        }else if(getGcrAcqidx() == 0x02){
            // For index 2 the declared length 32 equals the message width written in either branch
            // below: 32 characters, or 16 plus 16.
            addLongAtCommand(32, 3);
            // Without a second message the first takes all 32 characters; otherwise two
            // 16-character fields are written from the first and second messages.
            if(getAcrprPinMsg2() == null){
                addStringAtCommandWithPaddingRight(getAcrprPinMsg(), ' ', 32);
            }else{
                addStringAtCommandWithPaddingRight(getAcrprPinMsg(), ' ', 16);
                addStringAtCommandWithPaddingRight(getAcrprPinMsg2(), ' ', 16);
            }
        }else {
            // Any other index, such as 0 or 3, sends only a zero length and no ACR data.
            addLongAtCommand(0, 3);
        }

        stopCommandBlock();

        //tags 1

        startCommandBlock();

        // The count is in bytes, taken as half the hex string length: a 10-character string gives
        // 5, and an odd length rounds down, so 7 gives 3.
        int tags1Length = 0;
        if(getTags1() != null){
            tags1Length = getTags1().length()/2;
        }else{
            // A null string becomes empty, so a zero count is followed by an empty string rather
            // than null; the field keeps the empty value after this call.
            setTags1("");
        }
        addLongAtCommand(tags1Length, 3);
        addStringAtCommand(getTags1());

        stopCommandBlock();

        //tags 2

        startCommandBlock();

        // Same rule as the first tag block, applied to tags2.
        int tags2Length = 0;
        if(getTags2() != null){
            tags2Length = getTags2().length()/2;
        }else{
            setTags2("");
        }
        addLongAtCommand(tags2Length, 3);
        addStringAtCommand(getTags2());

        stopCommandBlock();

        return command;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getCashback() {
        return cashback;
    }

    public void setCashback(Long cashback) {
        this.cashback = cashback;
    }

    public Boolean getExclist() {
        return exclist;
    }

    public void setExclist(Boolean exclist) {
        this.exclist = exclist;
    }

    public Boolean getConnect() {
        return connect;
    }

    public void setConnect(Boolean connect) {
        this.connect = connect;
    }

    public Long getMethod() {
        return method;
    }

    public void setMethod(Long method) {
        this.method = method;
    }

    public Integer getRuf() {
        return ruf;
    }

    public void setRuf(Integer ruf) {
        this.ruf = ruf;
    }

    public Long getKeyidx() {
        return keyidx;
    }

    public void setKeyidx(Long keyidx) {
        this.keyidx = keyidx;
    }

    public String getWkenc() {
        return wkenc;
    }

    public void setWkenc(String wkenc) {
        this.wkenc = wkenc;
    }

    public Boolean getRiskman() {
        return riskman;
    }

    public void setRiskman(Boolean riskman) {
        this.riskman = riskman;
    }

    public String getFlrlimit() {
        return flrlimit;
    }

    public void setFlrlimit(String flrlimit) {
        this.flrlimit = flrlimit;
    }

    public Integer getTpbrs() {
        return tpbrs;
    }

    public void setTpbrs(Integer tpbrs) {
        this.tpbrs = tpbrs;
    }

    public String getTvbrs() {
        return tvbrs;
    }

    public void setTvbrs(String tvbrs) {
        this.tvbrs = tvbrs;
    }

    public Integer getMtpbrs() {
        return mtpbrs;
    }

    public void setMtpbrs(Integer mtpbrs) {
        this.mtpbrs = mtpbrs;
    }

    public Long getAcrprTransactionType() {
        return acrprTransactionType;
    }

    public void setAcrprTransactionType(Long acrprTransactionType) {
        this.acrprTransactionType = acrprTransactionType;
    }

    public Boolean getAcrprBypassPin() {
        return acrprBypassPin;
    }

    public void setAcrprBypassPin(Boolean acrprBypassPin) {
        this.acrprBypassPin = acrprBypassPin;
    }

    public String getAcrprPinMsg() {
        return acrprPinMsg;
    }

    public void setAcrprPinMsg(String acrprPinMsg) {
        this.acrprPinMsg = acrprPinMsg;
    }

    public String getAcrprPinMsg2() {
        return acrprPinMsg2;
    }

    public void setAcrprPinMsg2(String acrprPinMsg2) {
        this.acrprPinMsg2 = acrprPinMsg2;
    }

    public String getTags1() {
        return tags1;
    }

    public void setTags1(String tags1) {
        this.tags1 = tags1;
    }

    public String getTags2() {
        return tags2;
    }

    public void setTags2(String tags2) {
        this.tags2 = tags2;
    }

    public Integer getGcrAcqidx() {
        return gcrAcqidx;
    }

    public void setGcrAcqidx(Integer gcrAcqidx) {
        this.gcrAcqidx = gcrAcqidx;
    }

    public String getCNE() {
        return CNE;
    }
}
