/*
 * Maps ResponseCodeEnum constants to four-letter XML codes and back for XStream, and is the
 * converter that enum names in its annotation. marshal and unmarshal share one table of four
 * pairs, so a new constant needs a branch in each before it can survive a round trip.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.ResponseCodeEnum;

public class ResponseCodeConverter extends EnumConverter {

    public ResponseCodeConverter()
    {
        super();
    }

    public boolean canConvert(Class clazz)
    {
        if (clazz == ResponseCodeEnum.class)
            return true;
        else
            return false;
    }

    /**
     * The code is chosen by identity; for example, Approved writes "APPR". A constant with no
     * branch writes no text.
     */
    public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context)
    {
        if (value == ResponseCodeEnum.Declined)
        {
            writer.setValue("DECL");
        }
        else if (value == ResponseCodeEnum.Approved)
        {
            writer.setValue("APPR");
        }
        else if (value == ResponseCodeEnum.PartialApproved)
        {
            writer.setValue("PART");
        }
        else if (value == ResponseCodeEnum.TechnicalError)
        {
            writer.setValue("TECH");
        }
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
    {
        String value = reader.getValue();
        // The lookup is case-sensitive. Text outside the four codes returns null rather than
        // throwing, so callers receive a missing response code instead of an error.
        if (value.equals("DECL"))
            return ResponseCodeEnum.Declined;
        else if (value.equals("APPR"))
            return ResponseCodeEnum.Approved;
        else if (value.equals("PART"))
            return ResponseCodeEnum.PartialApproved;
        else if (value.equals("TECH"))
            return ResponseCodeEnum.TechnicalError;
        return null;
    }
}
