/*
 * Holds one Aid record that XStream reads from or writes to XML. The class alias maps each Aid
 * element to an instance, and each field alias maps a child element to a public field whose Java
 * name often differs from the element name. XStream converts the element text to String or
 * Integer, and this class adds no validation or defaults. Callers read values through the fields
 * or the getters. There are no setters, so changes are made by assigning the public fields, and
 * toString lists every field in declaration order.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * XStream uses this element name only once it has processed this class's annotations; otherwise it
 * writes and expects the fully qualified class name.
 */
@XStreamAlias("Aid")
public class Aid {

    /**
     * The element is AID but the field is ApplicationId. Renaming the field keeps the XML format
     * only while the alias stays the same, and changing the alias changes which element is read.
     */
    @XStreamAlias("AID")
    public String ApplicationId;

    /**
     * XStream parses Integer fields like this one from the element text, so 12 becomes 12.
     * Non-numeric or empty text makes unmarshalling fail instead of giving null, and an absent
     * element leaves the field null.
     */
    @XStreamAlias("BrandId")
    public Integer TefBrandId;

    @XStreamAlias("AppName")
    public String ApplicationName;

    /**
     * Stored apart from ApplicationId; nothing here checks it against the length of that string.
     */
    @XStreamAlias("AidLen")
    public Integer AidLength;

    /**
     * String fields keep the element text exactly as read, so a value such as 0100 stays 0100
     * instead of becoming 100.
     */
    @XStreamAlias("SelFlag")
    public String SelFlag;

    @XStreamAlias("Priority")
    public String Priority;

    @XStreamAlias("TargetPer")
    public String TargetPer;

    @XStreamAlias("MaxTargetPer")
    public String MaxTargetPer;

    @XStreamAlias("FloorLimitCheck")
    public String FloorLimitCheck;

    @XStreamAlias("RandTransSel")
    public String RandTransSel;

    @XStreamAlias("VelocityCheck")
    public String VelocityCheck;

    @XStreamAlias("FloorLimit")
    public String FloorLimit;

    @XStreamAlias("Threshold")
    public String Threshold;
    
    /**
     * The three terminal action code fields come from the separate elements TACDenial, TACDefault
     * and TACOnline, and each holds its raw text.
     */
    @XStreamAlias("TACDenial")
    public String TerminalActionCodeDenial;
    
    @XStreamAlias("TACDefault")
    public String TerminalActionCodeDefault;
    
    @XStreamAlias("TACOnline")
    public String TerminalActionCodeOnline;
    
    /**
     * Here the field names equal the element names, which is why the getters are named getdDol and
     * gettDol.
     */
    @XStreamAlias("dDol")
    public String dDol;
    
    @XStreamAlias("tDol")
    public String tDol;
    
    @XStreamAlias("Version")
    public String Version;
    
    @XStreamAlias("RiskMainData")
    public String RiskMainData;
    
    @XStreamAlias("Recidx")
    public String Recidx;
    
    @XStreamAlias("ApplicationType")
    public String ApplicationType;
    
    @XStreamAlias("TerminalCountry")
    public String TerminalCountry;
    
    /**
     * Unlike TerminalCountry, which stays text, this is numeric. On marshalling XStream writes the
     * Integer in decimal form, so the text written back can differ from the text that was read.
     */
    @XStreamAlias("TerminalCurrencyCode")
    public Integer TerminalCurrencyCode;
    
    @XStreamAlias("TerminalCurrencyExponent")
    public Integer TerminalCurrencyExponent;
    
    @XStreamAlias("AdditionalTerminalCapabilities")
    public String AdditionalTerminalCapabilities;
    
    @XStreamAlias("TerminalType")
    public Integer TerminalType;
    
    /**
     * The CTLS-prefixed fields use their element names unchanged as Java names, and all of them
     * hold text.
     */
    @XStreamAlias("CTLSZEROAM")
    public String CTLSZEROAM;
    
    @XStreamAlias("TCC")
    public String TCC;
    
    @XStreamAlias("CTLSMODE")
    public String CTLSMODE;
    
    @XStreamAlias("CTLSTRNLIM")
    public String CTLSTRNLIM;
    
    @XStreamAlias("CTLSFLRLIM")
    public String CTLSFLRLIM;
    
    @XStreamAlias("CTLSCVMLIM")
    public String CTLSCVMLIM;
    
    @XStreamAlias("CTLSAPPVER")
    public String CTLSAPPVER;
    
    /**
     * Text here, while Capks declares a field of the same name as Integer.
     */
    @XStreamAlias("AcquirerNumber")
    public String AcquirerNumber;
    
    @XStreamAlias("MerchantId")
    public String MerchantId;
    
    @XStreamAlias("TerminalId")
    public String TerminalId;
    
    @XStreamAlias("Mcc")
    public String Mcc;
    
    @XStreamAlias("TerminalCapabilities")
    public String TerminalCapabilities;


    /**
     * Every field starts null. Unmarshalling fills only the fields whose elements are present.
     */
    public Aid(){

    }

    /**
     * Builds Aid{ApplicationId='...', TefBrandId=..., ...} in declaration order. String fields are
     * wrapped in single quotes and Integer fields are not. A null field prints as the word null,
     * so an empty record shows ApplicationId='null' but TefBrandId=null.
     */
    @Override
    public String toString() {
        return "Aid{" +
                "ApplicationId='" + ApplicationId + '\'' +
                ", TefBrandId=" + TefBrandId +
                ", ApplicationName='" + ApplicationName + '\'' +
                ", AidLength=" + AidLength +
                ", SelFlag='" + SelFlag + '\'' +
                ", Priority='" + Priority + '\'' +
                ", TargetPer='" + TargetPer + '\'' +
                ", MaxTargetPer='" + MaxTargetPer + '\'' +
                ", FloorLimitCheck='" + FloorLimitCheck + '\'' +
                ", RandTransSel='" + RandTransSel + '\'' +
                ", VelocityCheck='" + VelocityCheck + '\'' +
                ", FloorLimit='" + FloorLimit + '\'' +
                ", Threshold='" + Threshold + '\'' +
                ", TerminalActionCodeDenial='" + TerminalActionCodeDenial + '\'' +
                ", TerminalActionCodeDefault='" + TerminalActionCodeDefault + '\'' +
                ", TerminalActionCodeOnline='" + TerminalActionCodeOnline + '\'' +
                ", dDol='" + dDol + '\'' +
                ", tDol='" + tDol + '\'' +
                ", Version='" + Version + '\'' +
                ", RiskMainData='" + RiskMainData + '\'' +
                ", Recidx='" + Recidx + '\'' +
                ", ApplicationType='" + ApplicationType + '\'' +
                ", TerminalCountry='" + TerminalCountry + '\'' +
                ", TerminalCurrencyCode=" + TerminalCurrencyCode +
                ", TerminalCurrencyExponent=" + TerminalCurrencyExponent +
                ", AdditionalTerminalCapabilities='" + AdditionalTerminalCapabilities + '\'' +
                ", TerminalType=" + TerminalType +
                ", CTLSZEROAM='" + CTLSZEROAM + '\'' +
                ", TCC='" + TCC + '\'' +
                ", CTLSMODE='" + CTLSMODE + '\'' +
                ", CTLSTRNLIM='" + CTLSTRNLIM + '\'' +
                ", CTLSFLRLIM='" + CTLSFLRLIM + '\'' +
                ", CTLSCVMLIM='" + CTLSCVMLIM + '\'' +
                ", CTLSAPPVER='" + CTLSAPPVER + '\'' +
                ", AcquirerNumber='" + AcquirerNumber + '\'' +
                ", MerchantId='" + MerchantId + '\'' +
                ", TerminalId='" + TerminalId + '\'' +
                ", Mcc='" + Mcc + '\'' +
                ", TerminalCapabilities='" + TerminalCapabilities + '\'' +
                '}';
    }

    /**
     * Each getter returns its public field unchanged, with no copy or default.
     */
    public String getApplicationId() {
        return ApplicationId;
    }

    public Integer getTefBrandId() {
        return TefBrandId;
    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public Integer getAidLength() {
        return AidLength;
    }

    public String getSelFlag() {
        return SelFlag;
    }

    public String getPriority() {
        return Priority;
    }

    public String getTargetPer() {
        return TargetPer;
    }

    public String getMaxTargetPer() {
        return MaxTargetPer;
    }

    public String getFloorLimitCheck() {
        return FloorLimitCheck;
    }

    public String getRandTransSel() {
        return RandTransSel;
    }

    public String getVelocityCheck() {
        return VelocityCheck;
    }

    public String getFloorLimit() {
        return FloorLimit;
    }

    public String getThreshold() {
        return Threshold;
    }

    public String getTerminalActionCodeDenial() {
        return TerminalActionCodeDenial;
    }

    public String getTerminalActionCodeDefault() {
        return TerminalActionCodeDefault;
    }

    public String getTerminalActionCodeOnline() {
        return TerminalActionCodeOnline;
    }

    /**
     * The name follows the field name dDol, hence getdDol rather than a camel-cased form.
     */
    public String getdDol() {
        return dDol;
    }

    public String gettDol() {
        return tDol;
    }

    public String getVersion() {
        return Version;
    }

    public String getRiskMainData() {
        return RiskMainData;
    }

    public String getRecidx() {
        return Recidx;
    }

    public String getApplicationType() {
        return ApplicationType;
    }

    public String getTerminalCountry() {
        return TerminalCountry;
    }

    public Integer getTerminalCurrencyCode() {
        return TerminalCurrencyCode;
    }

    public Integer getTerminalCurrencyExponent() {
        return TerminalCurrencyExponent;
    }

    public String getAdditionalTerminalCapabilities() {
        return AdditionalTerminalCapabilities;
    }

    public Integer getTerminalType() {
        return TerminalType;
    }

    public String getCTLSZEROAM() {
        return CTLSZEROAM;
    }

    public String getTCC() {
        return TCC;
    }

    public String getCTLSMODE() {
        return CTLSMODE;
    }

    public String getCTLSTRNLIM() {
        return CTLSTRNLIM;
    }

    public String getCTLSFLRLIM() {
        return CTLSFLRLIM;
    }

    public String getCTLSCVMLIM() {
        return CTLSCVMLIM;
    }

    public String getCTLSAPPVER() {
        return CTLSAPPVER;
    }

    public String getAcquirerNumber() {
        return AcquirerNumber;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public String getTerminalId() {
        return TerminalId;
    }

    public String getMcc() {
        return Mcc;
    }

    public String getTerminalCapabilities() {
        return TerminalCapabilities;
    }
}
