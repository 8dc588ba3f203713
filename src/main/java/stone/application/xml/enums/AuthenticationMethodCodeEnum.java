/*
 * Lists twelve cardholder authentication methods. The annotation binds the type to
 * AuthenticationMethodCodeConvert, so XStream delegates the XML text for these values to that
 * class.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.AuthenticationMethodCodeConvert;

@XStreamConverter(AuthenticationMethodCodeConvert.class)
public enum AuthenticationMethodCodeEnum {
    Bypass,
    ManualVerification,
    MerchantAuthentication,
    OfflinePIN,
    OnLinePIN,
    PaperSignature,
    Password,
    SecureCertificate,
    SecuredChannel,
    SecureNoCertificate,
    SignatureCapture,
    UnknownMethod
}
