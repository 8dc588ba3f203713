package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Product line. The numeric fields are primitive float, so a missing element reads as 0 and
 * amounts are subject to binary rounding.
 */
public class ProductData {

    @XStreamAlias("PdctCd")
    public String productCode;

    @XStreamAlias("UnitOfMeasr")
    public String unitOfMeasure;

    /**
     * Quantity as float. Fractional units are allowed, and the value defaults to 0 when the
     * element is absent.
     */
    @XStreamAlias("PdctQty")
    public float productQuantity;

    @XStreamAlias("UnitPric")
    public float unitPrice;

    /**
     * Stored independently of unitPrice and productQuantity and never recomputed. For example, 3 ×
     * 1.10f gives about 3.3000002, which may not equal a sent 3.30.
     */
    @XStreamAlias("PdctAmt")
    public float productAmount;

    @XStreamAlias("TaxTp")
    public String taxType;

    @XStreamAlias("AddtlPdctInf")
    public String additionalProductInformation;

    /**
     * @return the productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * @param productCode the productCode to set
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * @return the unitOfMeasure
     */
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     * @param unitOfMeasure the unitOfMeasure to set
     */
    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    /**
     * @return the productQuantity
     */
    public float getProductQuantity() {
        return productQuantity;
    }

    /**
     * @param productQuantity the productQuantity to set
     */
    public void setProductQuantity(float productQuantity) {
        this.productQuantity = productQuantity;
    }

    /**
     * @return the unitPrice
     */
    public float getUnitPrice() {
        return unitPrice;
    }

    /**
     * @param unitPrice the unitPrice to set
     */
    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * @return the productAmount
     */
    public float getProductAmount() {
        return productAmount;
    }

    /**
     * @param productAmount the productAmount to set
     */
    public void setProductAmount(float productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * @return the taxType
     */
    public String getTaxType() {
        return taxType;
    }

    /**
     * @param taxType the taxType to set
     */
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    /**
     * @return the additionalProductInformation
     */
    public String getAdditionalProductInformation() {
        return additionalProductInformation;
    }

    /**
     * @param additionalProductInformation the additionalProductInformation to set
     */
    public void setAdditionalProductInformation(String additionalProductInformation) {
        this.additionalProductInformation = additionalProductInformation;
    }
}
