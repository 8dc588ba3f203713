package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Environment block of a message. Every member is optional and stays null when its element is
 * absent.
 */
public class Enviroment {

    @XStreamAlias("Mrchnt")
    public MerchantData merchant;

    @XStreamAlias("POI")
    public PoiData poi;

    @XStreamAlias("Card")
    public CardData card;

    @XStreamAlias("Crdhldr")
    public CardholderIdentificationData cardholderIdentification;

    /**
     * MrchntId is a direct identification, distinct from the Id nested inside merchant. Both may
     * be present at once.
     */
    @XStreamAlias("MrchntId")
    public GenericIdentification MerchantIdentification;

    /**
     * @return the merchant
     */
    public MerchantData getMerchant() {
        return this.merchant;
    }

    /**
     * @param merchant the merchant to set
     */
    public void setMerchant(MerchantData merchant) {
        this.merchant = merchant;
    }

    /**
     * @return the poi
     */
    public PoiData getPoi() {
        return this.poi;
    }

    /**
     * @param poi the poi to set
     */
    public void setPoi(PoiData poi) {
        this.poi = poi;
    }

    /**
     * @return the card
     */
    public CardData getCard() {
        return this.card;
    }

    /**
     * @param card the card to set
     */
    public void setCard(CardData card) {
        this.card = card;
    }

    /**
     * @return the cardholderIdentification
     */
    public CardholderIdentificationData getCardholderIdentification() {
        return this.cardholderIdentification;
    }

    /**
     * @param cardholderIdentification the cardholderIdentification to set
     */
    public void setCardholderIdentification(CardholderIdentificationData cardholderIdentification) {
        this.cardholderIdentification = cardholderIdentification;
    }

    /**
     * @return the merchantIdentification
     */
    public GenericIdentification getMerchantIdentification() {
        return this.MerchantIdentification;
    }

    /**
     * @param merchantIdentification the merchantIdentification to set
     */
    public void setMerchantIdentification(GenericIdentification merchantIdentification) {
        this.MerchantIdentification = merchantIdentification;
    }
}
