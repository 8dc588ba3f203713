/*
 * Gives XStream a two-way mapping between InitiatingPartyTypeEnum and the four-letter text of the
 * XML, using the same seven codes that InitiatingPartyIssuerConverter uses for its own enum. The
 * branches in marshal and unmarshal are paired one to one, so every listed constant survives a
 * write and a read unchanged; a new constant needs a branch in both.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.InitiatingPartyTypeEnum;

/**
 * Maps the initiating party type enum to its ISO 20022 four-letter codes in both directions.
 */
public class InitiatingPartyTypeConverter extends EnumConverter {

    /**
     * Accepts only the exact InitiatingPartyTypeEnum class object; the issuer enum with the same
     * codes goes to its own converter.
     */
    public boolean canConvert(Class type) {
        if (type == InitiatingPartyTypeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Enum constants are singletons, so == suffices; for example Acquirer fails four tests and
     * writes ACQR on the fifth, and an unlisted value writes nothing.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == InitiatingPartyTypeEnum.OriginatingPOI) {
            writer.setValue("OPOI");
        } else if (source == InitiatingPartyTypeEnum.Merchant) {
            writer.setValue("MERC");
        } else if (source == InitiatingPartyTypeEnum.Acceptor) {
            writer.setValue("ACCP");
        } else if (source == InitiatingPartyTypeEnum.IntermediaryAgent) {
            writer.setValue("ITAG");
        } else if (source == InitiatingPartyTypeEnum.Acquirer) {
            writer.setValue("ACQR");
        } else if (source == InitiatingPartyTypeEnum.CardIssuer) {
            writer.setValue("CISS");
        } else if (source == InitiatingPartyTypeEnum.DelegateIssuer) {
            writer.setValue("DLIS");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Returns on the first exact match; MERC yields Merchant on the second test, and any other
        // text, lower case included, ends at the null below.
        String string = reader.getValue();

        if (string.equals("OPOI")) {
            return InitiatingPartyTypeEnum.OriginatingPOI;
        } else if (string.equals("MERC")) {
            return InitiatingPartyTypeEnum.Merchant;
        } else if (string.equals("ACCP")) {
            return InitiatingPartyTypeEnum.Acceptor;
        } else if (string.equals("ITAG")) {
            return InitiatingPartyTypeEnum.IntermediaryAgent;
        } else if (string.equals("ACQR")) {
            return InitiatingPartyTypeEnum.Acquirer;
        } else if (string.equals("CISS")) {
            return InitiatingPartyTypeEnum.CardIssuer;
        } else if (string.equals("DLIS")) {
            return InitiatingPartyTypeEnum.DelegateIssuer;
        }

        return null;
    }
}
