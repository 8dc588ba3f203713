/*
 * Gives XStream the text for each PoiCardDataReadingCodeEnum constant and parses that text back.
 * Eight constants map to eight distinct four-letter codes; marshal and unmarshal list them in the
 * same order and must be changed together.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.PoiCardDataReadingCodeEnum;

/**
 * Maps the card data reading enum to its ISO 20022 four-letter codes in both directions.
 */
public class PoiCardDataReadingCodeConverter extends EnumConverter {

    /**
     * Matches only the exact PoiCardDataReadingCodeEnum class object.
     */
    public boolean canConvert(Class type) {
        if (type == PoiCardDataReadingCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Identity tests in order; the written code is not always an abbreviation of the constant
     * name, for example ICC writes CICC and AccountData writes DFLE, so look a value up here
     * rather than derive it from the name.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == PoiCardDataReadingCodeEnum.Tag) {
            writer.setValue("TAGC");
        } else if (source == PoiCardDataReadingCodeEnum.Physical) {
            writer.setValue("PHYS");
        } else if (source == PoiCardDataReadingCodeEnum.BarCode) {
            writer.setValue("BRCD");
        } else if (source == PoiCardDataReadingCodeEnum.MagneticStripe) {
            writer.setValue("MGST");
        } else if (source == PoiCardDataReadingCodeEnum.ICC) {
            writer.setValue("CICC");
        } else if (source == PoiCardDataReadingCodeEnum.AccountData) {
            writer.setValue("DFLE");
        } else if (source == PoiCardDataReadingCodeEnum.ProximityReader) {
            writer.setValue("CTLS");
        } else if (source == PoiCardDataReadingCodeEnum.EMVProximityReader) {
            writer.setValue("ECTL");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Case-sensitive equals, so mgst, or MGST with a trailing space, misses; ECTL is the last
        // test and returns EMVProximityReader after seven misses.
        String string = reader.getValue();

        if (string.equals("TAGC")) {
            return PoiCardDataReadingCodeEnum.Tag;
        } else if (string.equals("PHYS")) {
            return PoiCardDataReadingCodeEnum.Physical;
        } else if (string.equals("BRCD")) {
            return PoiCardDataReadingCodeEnum.BarCode;
        } else if (string.equals("MGST")) {
            return PoiCardDataReadingCodeEnum.MagneticStripe;
        } else if (string.equals("CICC")) {
            return PoiCardDataReadingCodeEnum.ICC;
        } else if (string.equals("DFLE")) {
            return PoiCardDataReadingCodeEnum.AccountData;
        } else if (string.equals("CTLS")) {
            return PoiCardDataReadingCodeEnum.ProximityReader;
        } else if (string.equals("ECTL")) {
            return PoiCardDataReadingCodeEnum.EMVProximityReader;
        }

        // Text matching none of the eight codes yields null instead of an error.
        return null;
    }
}
