/*
 * Groups the header elements of a message so that XStream can map each field to the short element
 * name in its alias, whatever the Java field is called. Every getter and setter only reads or
 * writes its public field, with no checks, defaults or conversions. The sending and receiving
 * parties both reuse GenericIdentification, and route timing is nested in a Traceability object.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.MessageFunctionCodeEnum;

public class Header {

    /**
     * This is a Boolean wrapper rather than a primitive, so a header built without this element
     * leaves null instead of false.
     */
    @XStreamAlias("DwnldTrf")
    public Boolean DownloadTransfer;

    @XStreamAlias("FrmtVrsn")
    public String FormatVersion;

    @XStreamAlias("MsgFctn")
    public MessageFunctionCodeEnum MessageFunction;

    @XStreamAlias("PrtcolVrsn")
    public String ProtocolVersion;

    @XStreamAlias("XchgId")
    public String ExchangeIdentification;

    /**
     * The timestamp is kept as a plain String, with no parsing or formatting done here, so the
     * text is written out exactly as the caller supplied it.
     */
    @XStreamAlias("CreDtTm")
    public String CreationDateTime;

    /**
     * Both party fields share the GenericIdentification type, so the same nested Id, Tp, Issr and
     * ShrtNm children appear under InitgPty and RcptPty.
     */
    @XStreamAlias("InitgPty")
    public GenericIdentification InitiatingParty;

    @XStreamAlias("RcptPty")
    public GenericIdentification RecipientParty;

    /**
     * This is the only field with a lower-case Java name; renaming any of these fields leaves the
     * XML unchanged because the alias fixes the element name.
     */
    @XStreamAlias("Tracblt")
    public Traceability traceability;

    /**
     * Returns null when no download flag was set or read.
     */
    public Boolean getDownloadTransfer() {
        return this.DownloadTransfer;
    }

    public void setDownloadTransfer(Boolean downloadTransfer) {
        this.DownloadTransfer = downloadTransfer;
    }

    public String getFormatVersion() {
        return this.FormatVersion;
    }

    public void setFormatVersion(String formatVersion) {
        this.FormatVersion = formatVersion;
    }

    /**
     * Returns the capitalised field, the one XStream fills from XchgId.
     */
    public String getExchangeIdentification() {
        return this.ExchangeIdentification;
    }

    public void setExchangeIdentification(String exchangeIdentification) {
        this.ExchangeIdentification = exchangeIdentification;
    }

    public String getCreationDateTime() {
        return this.CreationDateTime;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.CreationDateTime = creationDateTime;
    }

    public GenericIdentification getInitiatingParty() {
        return this.InitiatingParty;
    }

    public void setInitiatingParty(GenericIdentification initiatingParty) {
        this.InitiatingParty = initiatingParty;
    }

    public GenericIdentification getRecipientParty() {
        return this.RecipientParty;
    }

    public void setRecipientParty(GenericIdentification recipientParty) {
        this.RecipientParty = recipientParty;
    }

    public Traceability getTraceability() {
        return this.traceability;
    }

    public void setTraceability(Traceability traceability) {
        this.traceability = traceability;
    }

    /**
     * @return the messageFunction
     */
    public MessageFunctionCodeEnum getMessageFunction() {
        return this.MessageFunction;
    }

    /**
     * @param messageFunction the messageFunction to set
     */
    public void setMessageFunction(MessageFunctionCodeEnum messageFunction) {
        this.MessageFunction = messageFunction;
    }

    /**
     * @return the protocolVersion
     */
    public String getProtocolVersion() {
        return this.ProtocolVersion;
    }

    /**
     * @param protocolVersion the protocolVersion to set
     */
    public void setProtocolVersion(String protocolVersion) {
        this.ProtocolVersion = protocolVersion;
    }

}
