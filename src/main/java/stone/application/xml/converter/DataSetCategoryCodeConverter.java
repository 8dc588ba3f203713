/*
 * Turns DataSetCategoryCodeEnum values into the four-letter text XStream writes for them, and
 * reads that text back into the same constants. XStream calls canConvert first and routes only
 * this enum type here. marshal and unmarshal then hold two hand-written tables that must stay
 * mirror images, so adding a constant means adding a branch to each. Each of the twelve listed
 * constants has exactly one code, and no two share a code, so every listed value survives a write
 * and a read unchanged.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.DataSetCategoryCodeEnum;

/**
 * Maps the data set category enum to its ISO 20022 four-letter codes in both directions.
 */
public class DataSetCategoryCodeConverter extends EnumConverter {

    /**
     * Compares the exact class object, so every other type, null included, is left to other
     * converters.
     */
    public boolean canConvert(Class type) {
        if (type == DataSetCategoryCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Identity comparison is enough because enum constants are singletons; a value outside the
     * twelve branches, or null, writes no text at all. Example: ManagementPlan fails five tests
     * and writes MGTP on the sixth.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == DataSetCategoryCodeEnum.AcquirerParameters) {
            writer.setValue("AQPR");
        } else if (source == DataSetCategoryCodeEnum.ApplicationParameters) {
            writer.setValue("APPR");
        } else if (source == DataSetCategoryCodeEnum.BatchCapture) {
            writer.setValue("TXCP");
        } else if (source == DataSetCategoryCodeEnum.CaptureResponse) {
            writer.setValue("AKCP");
        } else if (source == DataSetCategoryCodeEnum.DelegationData) {
            writer.setValue("DLGT");
        } else if (source == DataSetCategoryCodeEnum.ManagementPlan) {
            writer.setValue("MGTP");
        } else if (source == DataSetCategoryCodeEnum.MerchantParameters) {
            writer.setValue("MRPR");
        } else if (source == DataSetCategoryCodeEnum.SecurityParameters) {
            writer.setValue("SCPR");
        } else if (source == DataSetCategoryCodeEnum.SoftwareModule) {
            writer.setValue("SWPK");
        } else if (source == DataSetCategoryCodeEnum.StatusReport) {
            writer.setValue("STRP");
        } else if (source == DataSetCategoryCodeEnum.TerminalParameters) {
            writer.setValue("TRPR");
        } else if (source == DataSetCategoryCodeEnum.VendorParameters) {
            writer.setValue("VDPR");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // The element text is compared with case-sensitive equals, so lower case such as aqpr, or
        // a code with surrounding spaces, matches no branch. Example: STRP fails nine tests and
        // returns StatusReport on the tenth.
        String string = reader.getValue();

        if (string.equals("AQPR")) {
            return DataSetCategoryCodeEnum.AcquirerParameters;
        } else if (string.equals("APPR")) {
            return DataSetCategoryCodeEnum.ApplicationParameters;
        } else if (string.equals("TXCP")) {
            return DataSetCategoryCodeEnum.BatchCapture;
        } else if (string.equals("AKCP")) {
            return DataSetCategoryCodeEnum.CaptureResponse;
        } else if (string.equals("DLGT")) {
            return DataSetCategoryCodeEnum.DelegationData;
        } else if (string.equals("MGTP")) {
            return DataSetCategoryCodeEnum.ManagementPlan;
        } else if (string.equals("MRPR")) {
            return DataSetCategoryCodeEnum.MerchantParameters;
        } else if (string.equals("SCPR")) {
            return DataSetCategoryCodeEnum.SecurityParameters;
        } else if (string.equals("SWPK")) {
            return DataSetCategoryCodeEnum.SoftwareModule;
        } else if (string.equals("STRP")) {
            return DataSetCategoryCodeEnum.StatusReport;
        } else if (string.equals("TRPR")) {
            return DataSetCategoryCodeEnum.TerminalParameters;
        } else if (string.equals("VDPR")) {
            return DataSetCategoryCodeEnum.VendorParameters;
        }

        // Reached for any text outside the twelve codes, so code reading the mapped category must
        // be ready for null instead of an exception.
        return null;
    }
}
