package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.enums.RejectReasonCodeEnum;

/**
 * Rejection details. The reason uses an enum from stone.application.enums, not from the xml.enums
 * package.
 */
public class Rejection {

    @XStreamAlias("RjctRsn")
    public RejectReasonCodeEnum rejectReason;

    @XStreamAlias("AddtlInf")
    public String additionalInformation;

    /**
     * Copy of the offending message as text, kept for diagnosis and not parsed.
     */
    @XStreamAlias("MsgInErr")
    public String messageInError;

    /**
     * @return the rejectReason
     */
    public RejectReasonCodeEnum getRejectReason() {
        return rejectReason;
    }

    /**
     * @param rejectReason the rejectReason to set
     */
    public void setRejectReason(RejectReasonCodeEnum rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * @return the additionalInformation
     */
    public String getAdditionalInformation() {
        return additionalInformation;
    }

    /**
     * @param additionalInformation the additionalInformation to set
     */
    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * @return the messageInError
     */
    public String getMessageInError() {
        return messageInError;
    }

    /**
     * @param messageInError the messageInError to set
     */
    public void setMessageInError(String messageInError) {
        this.messageInError = messageInError;
    }

}
