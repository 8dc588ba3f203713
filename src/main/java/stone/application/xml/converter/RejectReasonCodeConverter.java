/*
 * Translates reject reason enum constants to four-letter XML text codes and back for XStream.
 * canConvert claims only the RejectReasonCodeEnum class. marshal picks the code by comparing the
 * value against each constant, and unmarshal maps the element text back through the same nine
 * pairs. The two methods must change together: a constant without a branch in both is written as
 * empty text and read back as null.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.enums.RejectReasonCodeEnum;

public class RejectReasonCodeConverter extends EnumConverter {

    public RejectReasonCodeConverter()
    {
        super();
    }

    /**
     * An exact class comparison routes only this enum type here, and the marshal and unmarshal
     * overrides below replace the inherited enum handling entirely for it.
     */
    public boolean canConvert(Class clazz)
    {
        if (clazz == RejectReasonCodeEnum.class)
            return true;
        else
            return false;
    }

    /**
     * Constants are compared with == because each enum constant is a single instance. A value that
     * matches no branch, null included, leaves the element text unset.
     */
    public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        if (value == RejectReasonCodeEnum.UNABLETOPROCESS)
            writer.setValue("UNPR");
        else if (value == RejectReasonCodeEnum.INVALIDMESSAGE)
            writer.setValue("IMSG");
        else if (value == RejectReasonCodeEnum.PARSINGERROR)
            writer.setValue("PARS");
        else if (value == RejectReasonCodeEnum.SECURITY)
            writer.setValue("SECU");
        else if (value == RejectReasonCodeEnum.INITIATINGPARTY)
            writer.setValue("INTP");
        else if (value == RejectReasonCodeEnum.RECIPIENTPARTY)
            writer.setValue("RCPP");
        else if (value == RejectReasonCodeEnum.DUPLICATEMESSAGE)
            writer.setValue("DPMG");
        else if (value == RejectReasonCodeEnum.PROTOCOLVERSION)
            writer.setValue("VERS");
        else if (value == RejectReasonCodeEnum.MESSAGETYPE)
            writer.setValue("MSGT");

    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        String value = reader.getValue();
        // Matching is exact and case-sensitive: "PARS" yields PARSINGERROR, while "pars" or any
        // code not listed falls through to null.
        if (value.equals("UNPR"))
            return RejectReasonCodeEnum.UNABLETOPROCESS;
        else if (value.equals("IMSG"))
            return RejectReasonCodeEnum.INVALIDMESSAGE;
        else if (value.equals("PARS"))
            return RejectReasonCodeEnum.PARSINGERROR;
        else if (value.equals("SECU"))
            return RejectReasonCodeEnum.SECURITY;
        else if (value.equals("INTP"))
            return RejectReasonCodeEnum.INITIATINGPARTY;
        else if (value.equals("RCPP"))
            return RejectReasonCodeEnum.RECIPIENTPARTY;
        else if (value.equals("DPMG"))
            return RejectReasonCodeEnum.DUPLICATEMESSAGE;
        else if (value.equals("VERS"))
            return RejectReasonCodeEnum.PROTOCOLVERSION;
        else if (value.equals("MSGT"))
            return RejectReasonCodeEnum.MESSAGETYPE;
        return null;
    }
}
