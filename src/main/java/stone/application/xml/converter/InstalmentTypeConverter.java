/*
 * Maps InstalmentTypeEnum to the three codes NONE, MCHT and ISSR for XStream and back; the two
 * methods hold mirrored branches that must be edited together.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.InstalmentTypeEnum;

/**
 * Maps the instalment type enum to its ISO 20022 four-letter codes in both directions.
 */
public class InstalmentTypeConverter extends EnumConverter {

    /**
     * Claims only the exact InstalmentTypeEnum class.
     */
    public boolean canConvert(Class type) {
        if (type == InstalmentTypeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Identity comparison on singleton constants; Issuer writes ISSR, and a value that none of the
     * three branches match writes no text.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == InstalmentTypeEnum.None) {
            writer.setValue("NONE");
        } else if (source == InstalmentTypeEnum.Merchant) {
            writer.setValue("MCHT");
        } else if (source == InstalmentTypeEnum.Issuer) {
            writer.setValue("ISSR");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Case-sensitive: NONE gives the None constant, while none or an empty element returns
        // null, which is not the same as None.
        String string = reader.getValue();

        if (string.equals("NONE")) {
            return InstalmentTypeEnum.None;
        } else if (string.equals("MCHT")) {
            return InstalmentTypeEnum.Merchant;
        } else if (string.equals("ISSR")) {
            return InstalmentTypeEnum.Issuer;
        }

        return null;
    }
}
