/*
 * Gives XStream a mapping between AuthenticationMethodCodeEnum constants and four-letter codes,
 * covering twelve pairs such as OfflinePIN to FPIN and OnLinePIN to NPIN. canConvert restricts the
 * converter to that one enum class; marshal finds the code through a chain of identity
 * comparisons, and unmarshal runs the reverse chain on the element text. The two chains are
 * separate copies of one table, so adding or renaming a constant means editing both, or values
 * stop round-tripping.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.AuthenticationMethodCodeEnum;

public class AuthenticationMethodCodeConvert extends EnumConverter {

    /**
     * Matches by class identity, so no other type is claimed by this converter.
     */
    public boolean canConvert(Class type) {
        if (type == AuthenticationMethodCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * The order of the branches does not matter because each constant matches at most one; a null
     * source, or one with no branch, leaves the element empty.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == AuthenticationMethodCodeEnum.Bypass) {
            writer.setValue("BYPS");
        } else if (source == AuthenticationMethodCodeEnum.ManualVerification) {
            writer.setValue("MANU");
        } else if (source == AuthenticationMethodCodeEnum.MerchantAuthentication) {
            writer.setValue("MERC");
        } else if (source == AuthenticationMethodCodeEnum.OfflinePIN) {
            // The offline and online PIN codes differ only in their first letter, FPIN against
            // NPIN, so swapping them here would silently swap the two methods.
            writer.setValue("FPIN");
        } else if (source == AuthenticationMethodCodeEnum.OnLinePIN) {
            writer.setValue("NPIN");
        } else if (source == AuthenticationMethodCodeEnum.PaperSignature) {
            writer.setValue("PPSG");
        } else if (source == AuthenticationMethodCodeEnum.Password) {
            writer.setValue("PSWD");
        } else if (source == AuthenticationMethodCodeEnum.SecureCertificate) {
            writer.setValue("SCRT");
        } else if (source == AuthenticationMethodCodeEnum.SecuredChannel) {
            writer.setValue("SCNL");
        } else if (source == AuthenticationMethodCodeEnum.SecureNoCertificate) {
            writer.setValue("SNCT");
        } else if (source == AuthenticationMethodCodeEnum.SignatureCapture) {
            writer.setValue("CPSG");
        } else if (source == AuthenticationMethodCodeEnum.UnknownMethod) {
            writer.setValue("UKNW");
        }
    }

    /**
     * Example: reading CPSG returns SignatureCapture and reading UKNW returns the UnknownMethod
     * constant, while any text outside the twelve codes returns plain null, so those two outcomes
     * stay distinct.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        String string = reader.getValue();

        if (string.equals("BYPS")) {
            return AuthenticationMethodCodeEnum.Bypass;
        } else if (string.equals("MANU")) {
            return AuthenticationMethodCodeEnum.ManualVerification;
        } else if (string.equals("MERC")) {
            return AuthenticationMethodCodeEnum.MerchantAuthentication;
        } else if (string.equals("FPIN")) {
            return AuthenticationMethodCodeEnum.OfflinePIN;
        } else if (string.equals("NPIN")) {
            return AuthenticationMethodCodeEnum.OnLinePIN;
        } else if (string.equals("PPSG")) {
            return AuthenticationMethodCodeEnum.PaperSignature;
        } else if (string.equals("PSWD")) {
            return AuthenticationMethodCodeEnum.Password;
        } else if (string.equals("SCRT")) {
            return AuthenticationMethodCodeEnum.SecureCertificate;
        } else if (string.equals("SCNL")) {
            return AuthenticationMethodCodeEnum.SecuredChannel;
        } else if (string.equals("SNCT")) {
            return AuthenticationMethodCodeEnum.SecureNoCertificate;
        } else if (string.equals("CPSG")) {
            return AuthenticationMethodCodeEnum.SignatureCapture;
        } else if (string.equals("UKNW")) {
            return AuthenticationMethodCodeEnum.UnknownMethod;
        }

        return null;
    }
}
