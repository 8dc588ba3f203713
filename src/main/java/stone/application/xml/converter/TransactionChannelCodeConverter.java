/*
 * Converts TransactionChannelCodeEnum values to four-letter channel codes in XML and back, and is
 * registered through that enum's own annotation. canConvert accepts only that exact enum class.
 * marshal and unmarshal hold mirrored tables that must stay identical for a value to come back
 * unchanged after a round trip.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.TransactionChannelCodeEnum;

public class TransactionChannelCodeConverter extends EnumConverter {

    public TransactionChannelCodeConverter()
    {
        super();
    }

    /**
     * Only this exact class is accepted, so the overrides below replace EnumConverter's handling
     * for this one type.
     */
    public boolean canConvert(Class clazz)
    {
        if (clazz == TransactionChannelCodeEnum.class)
            return true;
        else
            return false;
    }

    /**
     * A value with no branch, null included, leaves the element text empty.
     */
    public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        if (value == TransactionChannelCodeEnum.MailOrder)
            writer.setValue("MAIL");
        else if (value == TransactionChannelCodeEnum.TelephoneOrder)
            writer.setValue("TLPH");
        else if (value == TransactionChannelCodeEnum.ElectronicCommerce)
            writer.setValue("ECOM");
        else if (value == TransactionChannelCodeEnum.TelevisionPayment)
            writer.setValue("TVPY");
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        String value = reader.getValue();
        // For example, "ECOM" returns ElectronicCommerce; unknown or differently cased text
        // returns null.
        if (value.equals("MAIL"))
            return TransactionChannelCodeEnum.MailOrder;
        else if (value.equals("TLPH"))
            return TransactionChannelCodeEnum.TelephoneOrder;
        else if (value.equals("ECOM"))
            return TransactionChannelCodeEnum.ElectronicCommerce;
        else if (value.equals("TVPY"))
            return TransactionChannelCodeEnum.TelevisionPayment;
        return null;
    }
}
