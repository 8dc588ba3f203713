/*
 * Maps CardholderIdentificationTypeEnum constants to four-letter codes and back for XStream, using
 * four pairs such as PassportNumber and PASS. canConvert limits it to that enum, and marshal and
 * unmarshal carry mirrored if chains that must list the same pairs.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.CardholderIdentificationTypeEnum;

public class CardholderIdentificationTypeConverter extends EnumConverter {

    public boolean canConvert(Class type) {
        if (type == CardholderIdentificationTypeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * A null source or a constant without a branch gets no text.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == CardholderIdentificationTypeEnum.PassportNumber) {
            writer.setValue("PASS");
        } else if (source == CardholderIdentificationTypeEnum.DriversLicenseNumber) {
            writer.setValue("DRLC");
        } else if (source == CardholderIdentificationTypeEnum.EmployeeNumber) {
            writer.setValue("EEID");
        } else if (source == CardholderIdentificationTypeEnum.DriverNumber) {
            writer.setValue("DRVR");
        }
    }

    /**
     * Example: DRLC returns DriversLicenseNumber and DRVR returns DriverNumber; these similar
     * codes are told apart only by exact equality, and anything else returns null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        String string = reader.getValue();

        if (string.equals("PASS")) {
            return CardholderIdentificationTypeEnum.PassportNumber;
        } else if (string.equals("DRLC")) {
            return CardholderIdentificationTypeEnum.DriversLicenseNumber;
        } else if (string.equals("EEID")) {
            return CardholderIdentificationTypeEnum.EmployeeNumber;
        } else if (string.equals("DRVR")) {
            return CardholderIdentificationTypeEnum.DriverNumber;
        }

        return null;
    }
}
