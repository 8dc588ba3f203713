package stone.application.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.RejectReasonCodeConverter;

/**
 * Mapped to and from XML text by RejectReasonCodeConverter, not by the constant names.
 */
@XStreamConverter(
        value = RejectReasonCodeConverter.class)
public enum RejectReasonCodeEnum {

    /**
     * Reason is undefined.
     */
    UNABLETOPROCESS,
    /**
     * Reason is invalid or missing key information
     */
    INVALIDMESSAGE,
    /**
     * The message could not be parsed.
     */
    PARSINGERROR,
    /**
     * Invalid or missing electronic signature.
     */
    SECURITY,
    /**
     * Specified initiating party is unknown.
     */
    INITIATINGPARTY,
    /**
     * Specified recipient party is unknown.
     */
    RECIPIENTPARTY,
    /**
     * Message is duplicate of previous message.
     */
    DUPLICATEMESSAGE,
    /**
     * Version of protocol is not supported.
     */
    PROTOCOLVERSION,
    /**
     * Type of request message is not supported.
     */
    MESSAGETYPE;

}
