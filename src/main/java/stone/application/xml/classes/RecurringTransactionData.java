/*
 * Describes a recurring or instalment payment as an instalment-type code plus a total payment
 * count, which XStream maps to InstlmtTp and TtlNbOfPmts.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.InstalmentTypeEnum;

public class RecurringTransactionData {

    /**
     * This is null until it is set, because it is an object reference.
     */
    @XStreamAlias("InstlmtTp")
    public InstalmentTypeEnum instalmentType;

    /**
     * This is a primitive int, so a value that is never set stays 0 and cannot be told apart from
     * an explicit zero. Nothing here rejects negative counts.
     */
    @XStreamAlias("TtlNbOfPmts")
    public int totalNumberOfPayments;

    /**
     * @return the instalmentType
     */
    public InstalmentTypeEnum getInstalmentType() {
        return instalmentType;
    }

    /**
     * @param instalmentType the instalmentType to set
     */
    public void setInstalmentType(InstalmentTypeEnum instalmentType) {
        this.instalmentType = instalmentType;
    }

    /**
     * @return the totalNumberOfPayments
     */
    public int getTotalNumberOfPayments() {
        return totalNumberOfPayments;
    }

    /**
     * @param totalNumberOfPayments the totalNumberOfPayments to set
     */
    public void setTotalNumberOfPayments(int totalNumberOfPayments) {
        this.totalNumberOfPayments = totalNumberOfPayments;
    }
}
