/*
 * Converts PoiComponentTypeCode values to and from four-letter text codes in XStream XML: marshal
 * writes the code for a constant, and unmarshal reads a code back into a constant. The enum
 * selects this converter through its annotation, and canConvert limits it to that one class. Both
 * methods hold the same fifteen pairs, so a constant added to the enum needs a branch in each to
 * survive a write and read.
 */
package stone.application.tms.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.tms.enums.PoiComponentTypeCode;

/**
 * All three converter methods are overridden, so the codes below replace the constant names that
 * EnumConverter would otherwise write.
 */
public class PoiComponentTypeCodeConverter extends EnumConverter {

    /**
     * Matches by class identity, so only PoiComponentTypeCode is claimed and no other enum.
     */
    public boolean canConvert(Class clazz) {
        if (clazz == PoiComponentTypeCode.class) return true;
        return false;
    }

    public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {


        // Reference comparison works because each enum constant is a single instance; for example,
        // Device writes "DVCE". A value that matches no branch, such as null, leaves the element
        // text unwritten.
        if(value == PoiComponentTypeCode.AcquirerProtocolParameters) writer.setValue("AQPP");
        else if(value == PoiComponentTypeCode.ApplicationParameters) writer.setValue("APPR");
        else if(value == PoiComponentTypeCode.TerminalParameters) writer.setValue("TLPR");
        else if(value == PoiComponentTypeCode.SecurityParameters) writer.setValue("SCPR");
        else if(value == PoiComponentTypeCode.Server) writer.setValue("SERV");
        else if(value == PoiComponentTypeCode.Terminal) writer.setValue("TERM");
        else if(value == PoiComponentTypeCode.Device) writer.setValue("DVCE");
        else if(value == PoiComponentTypeCode.SecureModule) writer.setValue("SECM");
        else if(value == PoiComponentTypeCode.PaymentApplication) writer.setValue("APLI");
        else if(value == PoiComponentTypeCode.EMVKernel) writer.setValue("EMVK");
        else if(value == PoiComponentTypeCode.EMVLevel1) writer.setValue("EMVO");
        else if(value == PoiComponentTypeCode.Middleware) writer.setValue("MDWR");
        else if(value == PoiComponentTypeCode.Driver) writer.setValue("DRVR");
        else if(value == PoiComponentTypeCode.OperatingSystem) writer.setValue("OPST");
        else if(value == PoiComponentTypeCode.MerchantParameters) writer.setValue("MRPR");

    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {

        // The whole element text is compared exactly and case-sensitively, so "dvce" or " DVCE"
        // matches no branch.
        String v = reader.getValue();

        if(v.equals("AQPP")) return PoiComponentTypeCode.AcquirerProtocolParameters;
        else if(v.equals("APPR")) return PoiComponentTypeCode.ApplicationParameters;
        else if(v.equals("TLPR")) return PoiComponentTypeCode.TerminalParameters;
        else if(v.equals("SCPR")) return PoiComponentTypeCode.SecurityParameters;
        else if(v.equals("SERV")) return PoiComponentTypeCode.Server;
        else if(v.equals("TERM")) return PoiComponentTypeCode.Terminal;
        else if(v.equals("DVCE")) return PoiComponentTypeCode.Device;
        else if(v.equals("SECM")) return PoiComponentTypeCode.SecureModule;
        else if(v.equals("APLI")) return PoiComponentTypeCode.PaymentApplication;
        else if(v.equals("EMVK")) return PoiComponentTypeCode.EMVKernel;
        else if(v.equals("EMVO")) return PoiComponentTypeCode.EMVLevel1;
        else if(v.equals("MDWR")) return PoiComponentTypeCode.Middleware;
        else if(v.equals("DRVR")) return PoiComponentTypeCode.Driver;
        else if(v.equals("OPST")) return PoiComponentTypeCode.OperatingSystem;
        else if(v.equals("MRPR")) return PoiComponentTypeCode.MerchantParameters;


        // Reached for any text outside the fifteen codes, so the caller receives null instead of
        // an exception.
        return null;
    }
}
