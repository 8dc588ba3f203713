/*
 * Converts UserInterfaceCodeEnum constants to four-letter display and receipt codes in XML and
 * back, as named by that enum's annotation. canConvert restricts the converter to that one class.
 * marshal writes one code per constant and unmarshal reverses the same four pairs, so both tables
 * must change together.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.UserInterfaceCodeEnum;

public class UserInterfaceCodeConverter extends EnumConverter {

    public UserInterfaceCodeConverter()
    {
        super();
    }

    public boolean canConvert(Class clazz)
    {
        if (clazz == UserInterfaceCodeEnum.class)
            return true;
        else
            return false;
    }

    /**
     * For example, MerchantReceipt writes "MRCP"; a value with no branch leaves the element empty.
     */
    public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        if (value == UserInterfaceCodeEnum.CardholderDisplay)
            writer.setValue("CDSP");
        else if (value == UserInterfaceCodeEnum.CardholderReceipt)
            writer.setValue("CRCP");
        else if (value == UserInterfaceCodeEnum.MerchantDisplay)
            writer.setValue("MDSP");
        else if (value == UserInterfaceCodeEnum.MerchantReceipt)
            writer.setValue("MRCP");
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        String value = reader.getValue();
        // Matching over the four codes is case-sensitive; any other text, such as "mrcp", returns
        // null.
        if (value.equals("CDSP"))
            return UserInterfaceCodeEnum.CardholderDisplay;
        else if (value.equals("CRCP"))
            return UserInterfaceCodeEnum.CardholderReceipt;
        else if (value.equals("MDSP"))
            return UserInterfaceCodeEnum.MerchantDisplay;
        else if (value.equals("MRCP"))
            return UserInterfaceCodeEnum.MerchantReceipt;
        return null;
    }
}
