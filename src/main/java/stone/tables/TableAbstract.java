/*
 * Holds every field of both AID and CAPK table records as public properties with plain getters and
 * setters, and extends CommandRequestAbstract so each subclass can serialize itself with the
 * shared command-building helpers. Fields prefixed T1 are read by AidTableToUpload, fields
 * prefixed T2 by CapkTableToUpload, and TABACQ and TABRECIDX by both. Setters store values without
 * any checks; width and padding are applied only when a subclass's getCommand runs. Callers fill a
 * record through setters or the public fields, then add it to a TlrRequestCommand list.
 */
package stone.tables;

import stone.providers.commands.CommandRequestAbstract;

/**
 * Being abstract, it leaves getCommand to the two subclasses, each of which writes its own record
 * type and field layout.
 */
public abstract class TableAbstract extends CommandRequestAbstract {

    /**
     * An Integer that stays null until set; AidTableToUpload writes it as text and
     * CapkTableToUpload as an integer, both at width 2.
     */
    public Integer TABACQ;
    /**
     * Record index, left-padded with zeros to two characters by both subclasses.
     */
    public String TABRECIDX;
    /**
     * AidTableToUpload writes half this string's length before it, then the string right-padded to
     * 32 characters.
     */
    public String T1AID;
    public String T1APPTYPE;
    /**
     * Right-padded with spaces to 16 characters, the only space-padded field.
     */
    public String T1DEFLABEL;
    public String T1ICCSTD;
    /**
     * The three version fields are each right-padded with zeros to four characters.
     */
    public String T1APPVER1;
    public String T1APPVER2;
    public String T1APPVER3;
    public String T1TRMCNTRY;
    /**
     * Integer rather than String, so AidTableToUpload writes it with the integer helper at width
     * 3.
     */
    public Integer T1TRMCURR;
    /**
     * Written at width 1 by AidTableToUpload.
     */
    public Integer T1TRMCRREXP;
    /**
     * Right-padded with zeros to 15 characters.
     */
    public String T1MERCHID;
    public String T1MCC;
    public String T1TRMID;
    public String T1TRMCAPAB;
    public String T1ADDTRMCP;
    /**
     * Integer written at width 2 by AidTableToUpload.
     */
    public Integer T1TRMTYP;
    /**
     * The three fields from here are each right-padded with zeros to 10 characters.
     */
    public String T1TACDEF;
    public String T1TACDEN;
    public String T1TACONL;
    /**
     * Right-padded with zeros to 8 characters, as are the three later limit fields prefixed
     * T1CTLS.
     */
    public String T1FLRLIMIT;
    public String T1TCC;
    public String T1CTLSZEROAM;
    public String T1CTLSMODE;
    public String T1CTLSTRNLIM;
    public String T1CTLSFLRLIM;
    public String T1CTLSCVMLIM;
    public String T1CTLSAPPVER;
    public String T1RUF1;
    /**
     * This field and the next are each right-padded with zeros to 40 characters.
     */
    public String T1TDOLDEF;
    public String T1DDOLDEF;
    public String T1ARCOFFLN;
    public String T1CTLSTACDEF;
    public String T1CTLSTACDEN;
    public String T1CTLSTACONL;
    /**
     * Right-padded with zeros to 10 characters by CapkTableToUpload.
     */
    public String T2RID;
    /**
     * Left-padded with zeros to two characters, unlike the right-padded fields around it.
     */
    public String T2CAPKIDX;
    public String T2RUF1;
    /**
     * CapkTableToUpload writes half this string's length in one digit, then the string
     * right-padded to 6 characters; e.g. "010001" writes 3.
     */
    public String T2EXP;
    /**
     * CapkTableToUpload writes half this string's length in three digits, then the string
     * right-padded to 496 characters, so a 200-character value writes 100.
     */
    public String T2MOD;
    /**
     * A primitive boolean, so it defaults to false rather than null and is written through
     * addBooleanAtCommand.
     */
    public boolean T2CHKSTAT;
    /**
     * Right-padded with zeros to 40 characters.
     */
    public String T2CHECKSUM;
    /**
     * Right-padded with zeros to 42 characters, the last field of a CAPK record.
     */
    public String T2RUF2;

    /**
     * The subclasses read fields through these getters while serializing, so a subclass overriding
     * a getter changes what is written.
     */
    public Integer getTABACQ() {
        return TABACQ;
    }

    public void setTABACQ(Integer TABACQ) {
        this.TABACQ = TABACQ;
    }

    public String getTABRECIDX() {
        return TABRECIDX;
    }

    public void setTABRECIDX(String TABRECIDX) {
        this.TABRECIDX = TABRECIDX;
    }

    public String getT1AID() {
        return T1AID;
    }

    public void setT1AID(String t1AID) {
        T1AID = t1AID;
    }

    public String getT1APPTYPE() {
        return T1APPTYPE;
    }

    public void setT1APPTYPE(String t1APPTYPE) {
        T1APPTYPE = t1APPTYPE;
    }

    public String getT1DEFLABEL() {
        return T1DEFLABEL;
    }

    public void setT1DEFLABEL(String t1DEFLABEL) {
        T1DEFLABEL = t1DEFLABEL;
    }

    public String getT1ICCSTD() {
        return T1ICCSTD;
    }

    public void setT1ICCSTD(String t1ICCSTD) {
        T1ICCSTD = t1ICCSTD;
    }

    public String getT1APPVER1() {
        return T1APPVER1;
    }

    public void setT1APPVER1(String t1APPVER1) {
        T1APPVER1 = t1APPVER1;
    }

    public String getT1APPVER2() {
        return T1APPVER2;
    }

    public void setT1APPVER2(String t1APPVER2) {
        T1APPVER2 = t1APPVER2;
    }

    public String getT1APPVER3() {
        return T1APPVER3;
    }

    public void setT1APPVER3(String t1APPVER3) {
        T1APPVER3 = t1APPVER3;
    }

    public String getT1TRMCNTRY() {
        return T1TRMCNTRY;
    }

    public void setT1TRMCNTRY(String t1TRMCNTRY) {
        T1TRMCNTRY = t1TRMCNTRY;
    }

    public Integer getT1TRMCURR() {
        return T1TRMCURR;
    }

    public void setT1TRMCURR(Integer t1TRMCURR) {
        T1TRMCURR = t1TRMCURR;
    }

    public Integer getT1TRMCRREXP() {
        return T1TRMCRREXP;
    }

    public void setT1TRMCRREXP(Integer t1TRMCRREXP) {
        T1TRMCRREXP = t1TRMCRREXP;
    }

    public String getT1MERCHID() {
        return T1MERCHID;
    }

    public void setT1MERCHID(String t1MERCHID) {
        T1MERCHID = t1MERCHID;
    }

    public String getT1MCC() {
        return T1MCC;
    }

    public void setT1MCC(String t1MCC) {
        T1MCC = t1MCC;
    }

    public String getT1TRMID() {
        return T1TRMID;
    }

    public void setT1TRMID(String t1TRMID) {
        T1TRMID = t1TRMID;
    }

    public String getT1TRMCAPAB() {
        return T1TRMCAPAB;
    }

    public void setT1TRMCAPAB(String t1TRMCAPAB) {
        T1TRMCAPAB = t1TRMCAPAB;
    }

    public String getT1ADDTRMCP() {
        return T1ADDTRMCP;
    }

    public void setT1ADDTRMCP(String t1ADDTRMCP) {
        T1ADDTRMCP = t1ADDTRMCP;
    }

    public Integer getT1TRMTYP() {
        return T1TRMTYP;
    }

    public void setT1TRMTYP(Integer t1TRMTYP) {
        T1TRMTYP = t1TRMTYP;
    }

    public String getT1TACDEF() {
        return T1TACDEF;
    }

    public void setT1TACDEF(String t1TACDEF) {
        T1TACDEF = t1TACDEF;
    }

    public String getT1TACDEN() {
        return T1TACDEN;
    }

    public void setT1TACDEN(String t1TACDEN) {
        T1TACDEN = t1TACDEN;
    }

    public String getT1TACONL() {
        return T1TACONL;
    }

    public void setT1TACONL(String t1TACONL) {
        T1TACONL = t1TACONL;
    }

    public String getT1FLRLIMIT() {
        return T1FLRLIMIT;
    }

    public void setT1FLRLIMIT(String t1FLRLIMIT) {
        T1FLRLIMIT = t1FLRLIMIT;
    }

    public String getT1TCC() {
        return T1TCC;
    }

    public void setT1TCC(String t1TCC) {
        T1TCC = t1TCC;
    }

    public String getT1CTLSZEROAM() {
        return T1CTLSZEROAM;
    }

    public void setT1CTLSZEROAM(String t1CTLSZEROAM) {
        T1CTLSZEROAM = t1CTLSZEROAM;
    }

    public String getT1CTLSMODE() {
        return T1CTLSMODE;
    }

    public void setT1CTLSMODE(String t1CTLSMODE) {
        T1CTLSMODE = t1CTLSMODE;
    }

    public String getT1CTLSTRNLIM() {
        return T1CTLSTRNLIM;
    }

    public void setT1CTLSTRNLIM(String t1CTLSTRNLIM) {
        T1CTLSTRNLIM = t1CTLSTRNLIM;
    }

    public String getT1CTLSFLRLIM() {
        return T1CTLSFLRLIM;
    }

    public void setT1CTLSFLRLIM(String t1CTLSFLRLIM) {
        T1CTLSFLRLIM = t1CTLSFLRLIM;
    }

    public String getT1CTLSCVMLIM() {
        return T1CTLSCVMLIM;
    }

    public void setT1CTLSCVMLIM(String t1CTLSCVMLIM) {
        T1CTLSCVMLIM = t1CTLSCVMLIM;
    }

    public String getT1CTLSAPPVER() {
        return T1CTLSAPPVER;
    }

    public void setT1CTLSAPPVER(String t1CTLSAPPVER) {
        T1CTLSAPPVER = t1CTLSAPPVER;
    }

    public String getT1RUF1() {
        return T1RUF1;
    }

    public void setT1RUF1(String t1RUF1) {
        T1RUF1 = t1RUF1;
    }

    public String getT1TDOLDEF() {
        return T1TDOLDEF;
    }

    public void setT1TDOLDEF(String t1TDOLDEF) {
        T1TDOLDEF = t1TDOLDEF;
    }

    public String getT1DDOLDEF() {
        return T1DDOLDEF;
    }

    public void setT1DDOLDEF(String t1DDOLDEF) {
        T1DDOLDEF = t1DDOLDEF;
    }

    public String getT1ARCOFFLN() {
        return T1ARCOFFLN;
    }

    public void setT1ARCOFFLN(String t1ARCOFFLN) {
        T1ARCOFFLN = t1ARCOFFLN;
    }

    public String getT1CTLSTACDEF() {
        return T1CTLSTACDEF;
    }

    public void setT1CTLSTACDEF(String t1CTLSTACDEF) {
        T1CTLSTACDEF = t1CTLSTACDEF;
    }

    public String getT1CTLSTACDEN() {
        return T1CTLSTACDEN;
    }

    public void setT1CTLSTACDEN(String t1CTLSTACDEN) {
        T1CTLSTACDEN = t1CTLSTACDEN;
    }

    public String getT1CTLSTACONL() {
        return T1CTLSTACONL;
    }

    public void setT1CTLSTACONL(String t1CTLSTACONL) {
        T1CTLSTACONL = t1CTLSTACONL;
    }

    public String getT2RID() {
        return T2RID;
    }

    public void setT2RID(String t2RID) {
        T2RID = t2RID;
    }

    public String getT2CAPKIDX() {
        return T2CAPKIDX;
    }

    public void setT2CAPKIDX(String t2CAPKIDX) {
        T2CAPKIDX = t2CAPKIDX;
    }

    public String getT2RUF1() {
        return T2RUF1;
    }

    public void setT2RUF1(String t2RUF1) {
        T2RUF1 = t2RUF1;
    }

    public String getT2EXP() {
        return T2EXP;
    }

    public void setT2EXP(String t2EXP) {
        T2EXP = t2EXP;
    }

    public String getT2MOD() {
        return T2MOD;
    }

    public void setT2MOD(String t2MOD) {
        T2MOD = t2MOD;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; CapkTableToUpload calls this
     * name.
     */
    public boolean isT2CHKSTAT() {
        return T2CHKSTAT;
    }

    public void setT2CHKSTAT(boolean t2CHKSTAT) {
        T2CHKSTAT = t2CHKSTAT;
    }

    public String getT2CHECKSUM() {
        return T2CHECKSUM;
    }

    public void setT2CHECKSUM(String t2CHECKSUM) {
        T2CHECKSUM = t2CHECKSUM;
    }

    public String getT2RUF2() {
        return T2RUF2;
    }

    public void setT2RUF2(String t2RUF2) {
        T2RUF2 = t2RUF2;
    }

}
