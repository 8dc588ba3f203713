/*
 * Carries the sale identifier and sale reference number as strings for the SaleId and SaleRefNb
 * elements, with plain accessors.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class SaleContextData {

    /**
     * The identifier is stored unchanged; any format it must follow is up to the caller.
     */
    @XStreamAlias("SaleId")
    public String saleIdentification;

    /**
     * The reference number is kept as a String, so leading zeros survive.
     */
    @XStreamAlias("SaleRefNb")
    public String saleReferenceNumber;

    public String getSaleIdentification() {
        return this.saleIdentification;
    }

    public void setSaleIdentification(String saleIdentification) {
        this.saleIdentification = saleIdentification;
    }

    public String getSaleReferenceNumber() {
        return this.saleReferenceNumber;
    }

    public void setSaleReferenceNumber(String saleReferenceNumber) {
        this.saleReferenceNumber = saleReferenceNumber;
    }
}
