/*
 * Converts InitiatingPartyIssuerEnum constants to and from their four-letter XML text for XStream,
 * keeping seven pairs in two hand-kept tables. The marshal and unmarshal branches must list the
 * same pairs so that a written value reads back as the same constant. The same seven codes appear
 * in InitiatingPartyTypeConverter, mapped to that enum instead.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.InitiatingPartyIssuerEnum;

/**
 * Maps the initiating party issuer enum to its ISO 20022 four-letter codes in both directions.
 */
public class InitiatingPartyIssuerConverter extends EnumConverter {

    /**
     * Identity check on the class object, so no other type, including the look-alike type enum,
     * reaches this converter.
     */
    public boolean canConvert(Class type) {
        if (type == InitiatingPartyIssuerEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * A constant outside the seven branches, or null, leaves the element empty; for example
     * CardIssuer fails five tests and writes CISS on the sixth.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == InitiatingPartyIssuerEnum.OriginatingPOI) {
            writer.setValue("OPOI");
        } else if (source == InitiatingPartyIssuerEnum.Merchant) {
            writer.setValue("MERC");
        } else if (source == InitiatingPartyIssuerEnum.Acceptor) {
            writer.setValue("ACCP");
        } else if (source == InitiatingPartyIssuerEnum.IntermediaryAgent) {
            writer.setValue("ITAG");
        } else if (source == InitiatingPartyIssuerEnum.Acquirer) {
            writer.setValue("ACQR");
        } else if (source == InitiatingPartyIssuerEnum.CardIssuer) {
            writer.setValue("CISS");
        } else if (source == InitiatingPartyIssuerEnum.DelegateIssuer) {
            writer.setValue("DLIS");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Exact, case-sensitive match: ACCP returns Acceptor on the third test, while acqr, or
        // ACQR with spaces around it, falls through to null.
        String string = reader.getValue();

        if (string.equals("OPOI")) {
            return InitiatingPartyIssuerEnum.OriginatingPOI;
        } else if (string.equals("MERC")) {
            return InitiatingPartyIssuerEnum.Merchant;
        } else if (string.equals("ACCP")) {
            return InitiatingPartyIssuerEnum.Acceptor;
        } else if (string.equals("ITAG")) {
            return InitiatingPartyIssuerEnum.IntermediaryAgent;
        } else if (string.equals("ACQR")) {
            return InitiatingPartyIssuerEnum.Acquirer;
        } else if (string.equals("CISS")) {
            return InitiatingPartyIssuerEnum.CardIssuer;
        } else if (string.equals("DLIS")) {
            return InitiatingPartyIssuerEnum.DelegateIssuer;
        }

        return null;
    }
}
