/*
 * Maps the three TransactionEnvironmentCodeEnum constants to "MERC", "PRIV" and "PUBL" in XML and
 * back, and is named by that enum's converter annotation. The marshal and unmarshal tables mirror
 * each other, so a round trip returns the same constant.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.TransactionEnvironmentCodeEnum;

public class TransactionEnvironmentCodeConverter extends EnumConverter {

    public TransactionEnvironmentCodeConverter()
    {
        super();
    }

    /**
     * The exact class test limits this converter to one enum.
     */
    public boolean canConvert(Class clazz)
    {
        if (clazz == TransactionEnvironmentCodeEnum.class)
            return true;
        else
            return false;
    }

    /**
     * The code is chosen by identity; any other value writes no text.
     */
    public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        if (value == TransactionEnvironmentCodeEnum.Merchant)
            writer.setValue("MERC");
        else if (value == TransactionEnvironmentCodeEnum.Private)
            writer.setValue("PRIV");
        else if (value == TransactionEnvironmentCodeEnum.Public)
            writer.setValue("PUBL");
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        String value = reader.getValue();
        // Strings must match exactly: "PRIV" gives Private, and anything else, including an empty
        // element, gives null.
        if (value.equals("MERC"))
            return TransactionEnvironmentCodeEnum.Merchant;
        else if (value.equals("PRIV"))
            return TransactionEnvironmentCodeEnum.Private;
        else if (value.equals("PUBL"))
            return TransactionEnvironmentCodeEnum.Public;
        return null;
    }
}
