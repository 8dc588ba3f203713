/*
 * Enumerates the action type codes; the XStreamConverter annotation makes XStream use
 * ActionTypeConverter whenever a field of this type is read or written as XML.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.ActionTypeConverter;

@XStreamConverter(ActionTypeConverter.class)
public enum ActionTypeCodeEnum {
    Busy,
    CaptureCard,
    DisplayMessage,
    ForbidOverride,
    IdentificationRequired,
    PINLastTry,
    PINRetry,
    PrintMessage,
    Referral,
    RequestData
}
