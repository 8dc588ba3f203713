/*
 * Gson writes each private field of this class under the JSON key in its SerializedName
 * annotation. The class has setters and no getters, so its values leave the object only through
 * serialization. Each setter stores the value exactly as passed and replaces any earlier value.
 */
package stone.email;

import com.google.gson.annotations.SerializedName;

/**
 * What a receipt mail shows, filled by BuilderUtil and sent as JSON.
 */
public class BodyParameters {

    /**
     * The annotation value, not the field name, is the JSON key. Renaming the Java field keeps the
     * key; changing the annotation changes what the receiver reads.
     */
    @SerializedName("card_brand")
    private String cardBrand;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_address")
    private String companyAddress;

    @SerializedName("company_tax_document_number")
    private String companyTaxDocumentNumber;

    @SerializedName("transaction_aid")
    private String transactionAid;

    @SerializedName("transaction_arqc")
    private String transactionArqc;

    @SerializedName("transaction_stone_id")
    private String transactionStoneId;

    @SerializedName("client_name")
    private String clientName;

    /**
     * Stored as passed: this class masks nothing, so the caller must hand in an already masked
     * number.
     */
    @SerializedName("client_masked_card_number")
    private String clientMaskedCardNumber;

    @SerializedName("transaction_date")
    private String transactionDate;

    @SerializedName("transaction_time")
    private String transactionTime;

    /**
     * Kept as text, with no formatting applied here; the mail shows whatever string the caller
     * sets.
     */
    @SerializedName("transaction_amount")
    private String transactionAmount;

    /**
     * Setters return void, so calls cannot be chained. Calling one twice keeps only the last
     * value.
     */
    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyTaxDocumentNumber(String companyTaxDocumentNumber) {
        this.companyTaxDocumentNumber = companyTaxDocumentNumber;
    }

    public void setTransactionAid(String transactionAid) {
        this.transactionAid = transactionAid;
    }

    public void setTransactionArqc(String transactionArqc) {
        this.transactionArqc = transactionArqc;
    }

    public void setTransactionStoneId(String transactionStoneId) {
        this.transactionStoneId = transactionStoneId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientMaskedCardNumber(String clientMaskedCardNumber) {
        this.clientMaskedCardNumber = clientMaskedCardNumber;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
