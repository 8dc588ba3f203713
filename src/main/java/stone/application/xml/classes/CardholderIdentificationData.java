/*
 * Identifies the cardholder with a value (CrdhldrIdVal), a type enum (CrdhldrIdTp) and nested
 * authentication data (Authntcn) that holds the method and online PIN details. The getters and
 * setters only read and replace the public fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.CardholderIdentificationTypeEnum;

public class CardholderIdentificationData {

    @XStreamAlias("CrdhldrIdVal")
    public String cardholderIdentification;

    /**
     * By default XStream reads this enum from its constant name, so any other text in the element
     * fails unmarshalling.
     */
    @XStreamAlias("CrdhldrIdTp")
	public CardholderIdentificationTypeEnum cardholderIdentificationType;

    @XStreamAlias("Authntcn")
    public AuthenticationData authentication;

    public String getCardholderIdentification() {
        return cardholderIdentification;
    }

    public void setCardholderIdentification(String cardholderIdentification) {
        this.cardholderIdentification = cardholderIdentification;
    }

    public CardholderIdentificationTypeEnum getCardholderIdentificationType() {
        return cardholderIdentificationType;
    }

    public void setCardholderIdentificationType(CardholderIdentificationTypeEnum cardholderIdentificationType) {
        this.cardholderIdentificationType = cardholderIdentificationType;
    }

    public AuthenticationData getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationData authentication) {
        this.authentication = authentication;
    }
}
