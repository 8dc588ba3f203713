/*
 * Carries the amount-related details of a transaction as an XStream-annotated bean: currency,
 * total amount, account type, recurrence, products, chip data, validity date and a detailed
 * amount. The account type is an enum that AccountTypeConverter can turn into four-letter codes
 * such as SVNG. The accessors only read or assign their fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import stone.application.xml.enums.AccountTypeEnum;

public class TransactionDetailsData {

    /**
     * An int, so an absent or unset currency reads as 0 rather than null.
     */
    @XStreamAlias("Ccy")
    public int currency;

    /**
     * Kept as text, so the amount passes between XML and code with no numeric parsing or rounding.
     */
    @XStreamAlias("TtlAmt")
    public String totalAmount;

    @XStreamAlias("AcctTp")
    public AccountTypeEnum accountType;

    @XStreamAlias("RcrngTx")
    public RecurringTransactionData recurringTransaction;

    /**
     * Implicit list: each entry appears as its own Pdct element directly inside the parent, with
     * no wrapping element, and a new object starts with an empty list.
     */
    @XStreamImplicit(itemFieldName = "Pdct")
    public List<ProductData> product = new ArrayList<ProductData>();

    @XStreamAlias("ICCRltdData")
    public String iccRelatedData;

    @XStreamAlias("VldtyDt")
    public String validityDate;

    @XStreamAlias("DtldAmt")
    public DetailedAmount DetailedAmount;

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public AccountTypeEnum getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountTypeEnum accountType) {
        this.accountType = accountType;
    }

    public RecurringTransactionData getRecurringTransaction() {
        return recurringTransaction;
    }

    public void setRecurringTransaction(RecurringTransactionData recurringTransaction) {
        this.recurringTransaction = recurringTransaction;
    }

    /**
     * Returns the live list, so adding to it changes this object; setProduct swaps the reference
     * and can leave it null.
     */
    public List<ProductData> getProduct() {
        return product;
    }

    public void setProduct(List<ProductData> product) {
        this.product = product;
    }

    public String getIccRelatedData() {
        return iccRelatedData;
    }

    public void setIccRelatedData(String iccRelatedData) {
        this.iccRelatedData = iccRelatedData;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public DetailedAmount getDetailedAmount() {
        return DetailedAmount;
    }

    public void setDetailedAmount(DetailedAmount detailedAmount) {
        DetailedAmount = detailedAmount;
    }
}
