/*
 * Converts AmountCodeTypeEnum values to four-letter codes and back for XStream, for example
 * Gratuity to GRTY and GRTY back to Gratuity. marshal and unmarshal hold the same five pairs in
 * separate if chains, and the chains must agree for a value to survive a write followed by a read.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.AmountCodeTypeEnum;

public class AmountCodeTypeConverter extends EnumConverter {

    /**
     * Returns true only for AmountCodeTypeEnum itself, not for any other class.
     */
    public boolean canConvert(Class type) {
        if (type == AmountCodeTypeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Any source outside the five constants, including null, leaves the element without text.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == AmountCodeTypeEnum.Cashback) {
            writer.setValue("CSHB");
        } else if (source == AmountCodeTypeEnum.Gratuity) {
            writer.setValue("GRTY");
        } else if (source == AmountCodeTypeEnum.Fees) {
            writer.setValue("FEES");
        } else if (source == AmountCodeTypeEnum.Rebates) {
            writer.setValue("RBTS");
        } else if (source == AmountCodeTypeEnum.ValueAddedTax) {
            writer.setValue("VATX");
        }
    }

    /**
     * An unrecognised or differently cased code yields null rather than an exception, and empty
     * text does the same.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        String string = reader.getValue();

        if (string.equals("CSHB")) {
            return AmountCodeTypeEnum.Cashback;
        } else if (string.equals("GRTY")) {
            return AmountCodeTypeEnum.Gratuity;
        } else if (string.equals("FEES")) {
            return AmountCodeTypeEnum.Fees;
        } else if (string.equals("RBTS")) {
            return AmountCodeTypeEnum.Rebates;
        } else if (string.equals("VATX")) {
            return AmountCodeTypeEnum.ValueAddedTax;
        }

        return null;
    }
}
