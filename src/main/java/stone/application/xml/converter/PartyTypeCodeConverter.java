/*
 * Maps PartyTypeCodeEnum to the four-letter party codes of the XML and back for XStream. It shares
 * OPOI, ACCP, MERC, ACQR and ITAG with the initiating party converters but has MTMG and TMGT where
 * they have CISS and DLIS, and tests Acceptor before Merchant. The marshal and unmarshal tables
 * must list the same seven pairs.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.PartyTypeCodeEnum;

/**
 * Maps the party type enum to its ISO 20022 four-letter codes in both directions.
 */
public class PartyTypeCodeConverter extends EnumConverter {

    /**
     * Only the exact PartyTypeCodeEnum class is handled.
     */
    public boolean canConvert(Class type) {
        if (type == PartyTypeCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * TerminalManager is checked seventh and writes TMGT; an unlisted value, or null, writes no
     * text.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == PartyTypeCodeEnum.OriginatingPOI) {
            writer.setValue("OPOI");
        } else if (source == PartyTypeCodeEnum.Acceptor) {
            writer.setValue("ACCP");
        } else if (source == PartyTypeCodeEnum.Merchant) {
            writer.setValue("MERC");
        } else if (source == PartyTypeCodeEnum.Acquirer) {
            writer.setValue("ACQR");
        } else if (source == PartyTypeCodeEnum.IntermediaryAgent) {
            writer.setValue("ITAG");
        } else if (source == PartyTypeCodeEnum.MasterTerminalManager) {
            writer.setValue("MTMG");
        } else if (source == PartyTypeCodeEnum.TerminalManager) {
            writer.setValue("TMGT");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Exact, case-sensitive lookup: MTMG returns MasterTerminalManager on the sixth test, and
        // anything unlisted reaches the null return.
        String string = reader.getValue();

        if (string.equals("OPOI")) {
            return PartyTypeCodeEnum.OriginatingPOI;
        } else if (string.equals("ACCP")) {
            return PartyTypeCodeEnum.Acceptor;
        } else if (string.equals("MERC")) {
            return PartyTypeCodeEnum.Merchant;
        } else if (string.equals("ACQR")) {
            return PartyTypeCodeEnum.Acquirer;
        } else if (string.equals("ITAG")) {
            return PartyTypeCodeEnum.IntermediaryAgent;
        } else if (string.equals("MTMG")) {
            return PartyTypeCodeEnum.MasterTerminalManager;
        } else if (string.equals("TMGT")) {
            return PartyTypeCodeEnum.TerminalManager;
        }

        // Callers receive null for an unknown party code rather than an exception.
        return null;
    }
}
