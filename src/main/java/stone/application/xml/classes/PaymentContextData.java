package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.ContextAttendanceCodeEnum;
import stone.application.xml.enums.PoiCardDataReadingCodeEnum;
import stone.application.xml.enums.TransactionChannelCodeEnum;
import stone.application.xml.enums.TransactionEnvironmentCodeEnum;

/**
 * Conditions of a payment. All flags are Boolean wrappers, so an absent element gives null, not
 * false. Callers that unbox them directly, for example in an if condition, throw a
 * NullPointerException when the element was missing.
 */
public class PaymentContextData {

    /**
     * True when the card is physically presented. Null means the message did not say.
     */
    @XStreamAlias("CardPres")
    public Boolean cardPresent;

    @XStreamAlias("CrdhldrPres")
    public Boolean cardholderPresent;

    /**
     * Whether the transaction is processed online. Null is possible, so compare with
     * Boolean.TRUE.equals rather than unboxing.
     */
    @XStreamAlias("OnLineCntxt")
    public Boolean onLineContext;

    @XStreamAlias("AttndncCntxt")
    public ContextAttendanceCodeEnum attendanceContext;

    @XStreamAlias("TxEnvt")
    public TransactionEnvironmentCodeEnum transactionEnvironment;

    @XStreamAlias("TxChanl")
    public TransactionChannelCodeEnum transactionChannel;

    @XStreamAlias("AttndntMsgCpbl")
    public Boolean attendantMessageCapable;

    /**
     * Free text language code. No format is enforced here.
     */
    @XStreamAlias("AttndntLang")
    public String attendantLanguage;

    /**
     * How the card data was read. The value must match a constant of PoiCardDataReadingCodeEnum,
     * or unmarshalling fails.
     */
    @XStreamAlias("CardDataNtryMd")
    public PoiCardDataReadingCodeEnum cardDataEntryMode;

    /**
     * Fallback flag from the message. Null means the element was absent, which differs from an
     * explicit false.
     */
    @XStreamAlias("FllbckInd")
    public Boolean fallbackIndicator;

    /**
     * @return the cardPresent
     */
    public Boolean getCardPresent() {
        return cardPresent;
    }

    /**
     * @param cardPresent the cardPresent to set
     */
    public void setCardPresent(Boolean cardPresent) {
        this.cardPresent = cardPresent;
    }

    /**
     * @return the cardholderPresent
     */
    public Boolean getCardholderPresent() {
        return cardholderPresent;
    }

    /**
     * @param cardholderPresent the cardholderPresent to set
     */
    public void setCardholderPresent(Boolean cardholderPresent) {
        this.cardholderPresent = cardholderPresent;
    }

    /**
     * @return the onLineContext
     */
    public Boolean getOnLineContext() {
        return onLineContext;
    }

    /**
     * @param onLineContext the onLineContext to set
     */
    public void setOnLineContext(Boolean onLineContext) {
        this.onLineContext = onLineContext;
    }

    /**
     * @return the attendanceContext
     */
    public ContextAttendanceCodeEnum getAttendanceContext() {
        return attendanceContext;
    }

    /**
     * @param attendanceContext the attendanceContext to set
     */
    public void setAttendanceContext(ContextAttendanceCodeEnum attendanceContext) {
        this.attendanceContext = attendanceContext;
    }

    /**
     * @return the transactionEnvironment
     */
    public TransactionEnvironmentCodeEnum getTransactionEnvironment() {
        return transactionEnvironment;
    }

    /**
     * @param transactionEnvironment the transactionEnvironment to set
     */
    public void setTransactionEnvironment(TransactionEnvironmentCodeEnum transactionEnvironment) {
        this.transactionEnvironment = transactionEnvironment;
    }

    /**
     * @return the transactionChannel
     */
    public TransactionChannelCodeEnum getTransactionChannel() {
        return transactionChannel;
    }

    /**
     * @param transactionChannel the transactionChannel to set
     */
    public void setTransactionChannel(TransactionChannelCodeEnum transactionChannel) {
        this.transactionChannel = transactionChannel;
    }

    /**
     * @return the attendantMessageCapable
     */
    public Boolean getAttendantMessageCapable() {
        return attendantMessageCapable;
    }

    /**
     * @param attendantMessageCapable the attendantMessageCapable to set
     */
    public void setAttendantMessageCapable(Boolean attendantMessageCapable) {
        this.attendantMessageCapable = attendantMessageCapable;
    }

    /**
     * @return the attendantLanguage
     */
    public String getAttendantLanguage() {
        return attendantLanguage;
    }

    /**
     * @param attendantLanguage the attendantLanguage to set
     */
    public void setAttendantLanguage(String attendantLanguage) {
        this.attendantLanguage = attendantLanguage;
    }

    /**
     * @return the cardDataEntryMode
     */
    public PoiCardDataReadingCodeEnum getCardDataEntryMode() {
        return cardDataEntryMode;
    }

    /**
     * @param cardDataEntryMode the cardDataEntryMode to set
     */
    public void setCardDataEntryMode(PoiCardDataReadingCodeEnum cardDataEntryMode) {
        this.cardDataEntryMode = cardDataEntryMode;
    }

    /**
     * @return the fallbackIndicator
     */
    public Boolean getFallbackIndicator() {
        return fallbackIndicator;
    }

    /**
     * @param fallbackIndicator the fallbackIndicator to set
     */
    public void setFallbackIndicator(Boolean fallbackIndicator) {
        this.fallbackIndicator = fallbackIndicator;
    }
}
