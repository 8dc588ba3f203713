/*
 * Holds one Capk record from XML: index fields, RID, exponent and modulus text with their lengths,
 * checksum fields, dataset version and acquirer number. The fields are public and have getters but
 * no setters, and toString lists every field.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Capk")
public class Capks {
    @XStreamAlias("CapkIdx")
    public String CapkIdx;

    @XStreamAlias("CheckSum")
    public String CheckSum;

    @XStreamAlias("CheckSumStatus")
    public String CheckSumStatus;

    /**
     * A Double here, whereas BinRange declares DataSetVersion as Integer. The text 2 reads as 2.0
     * in this class.
     */
    @XStreamAlias("DataSetVersion")
    public Double DataSetVersion;

    /**
     * Exponent and Modulus are text, and their lengths are separate Integers. Nothing here checks
     * that ExponentLength or ModulusLength matches the text.
     */
    @XStreamAlias("Exponent")
    public String Exponent;

    @XStreamAlias("Modulus")
    public String Modulus;

    @XStreamAlias("RID")
    public String RID;

    @XStreamAlias("RecIdx")
    public String RecIdx;

    @XStreamAlias("ExponentLen")
    public Integer ExponentLength;

    @XStreamAlias("ModulusLen")
    public Integer ModulusLength;

    /**
     * An Integer here, while Aid keeps AcquirerNumber as text. Non-numeric text in this element
     * fails unmarshalling.
     */
    @XStreamAlias("AcquirerNumber")
    public Integer AcquirerNumber;

    public Capks(){

    }

    /**
     * String fields are printed in single quotes and numbers without quotes. A version read from
     * the text 2 shows as DataSetVersion=2.0, and a null value shows as null.
     */
    @Override
    public String toString() {
        return "Capks{" +
                "CapkIdx='" + CapkIdx + '\'' +
                ", CheckSum='" + CheckSum + '\'' +
                ", CheckSumStatus='" + CheckSumStatus + '\'' +
                ", DataSetVersion=" + DataSetVersion +
                ", Exponent='" + Exponent + '\'' +
                ", Modulus='" + Modulus + '\'' +
                ", RID='" + RID + '\'' +
                ", RecIdx='" + RecIdx + '\'' +
                ", ExponentLength=" + ExponentLength +
                ", ModulusLength=" + ModulusLength +
                ", AcquirerNumber=" + AcquirerNumber +
                '}';
    }

    public String getCapkIdx() {
        return CapkIdx;
    }

    public String getCheckSum() {
        return CheckSum;
    }

    public String getCheckSumStatus() {
        return CheckSumStatus;
    }

    public Double getDataSetVersion() {
        return DataSetVersion;
    }

    public String getExponent() {
        return Exponent;
    }

    public String getModulus() {
        return Modulus;
    }

    public String getRID() {
        return RID;
    }

    public String getRecIdx() {
        return RecIdx;
    }

    public Integer getExponentLength() {
        return ExponentLength;
    }

    public Integer getModulusLength() {
        return ModulusLength;
    }

    public Integer getAcquirerNumber() {
        return AcquirerNumber;
    }
}
