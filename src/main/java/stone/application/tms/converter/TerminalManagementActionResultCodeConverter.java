/*
 * Translates TerminalManagementActionResultCode constants to four-letter XML codes and back for
 * XStream. marshal walks an if-chain of reference comparisons and writes the matching code as
 * element text. unmarshal reads that text and walks a mirror chain of string comparisons. The
 * fourteen pairs must match in both chains: a constant missing from marshal writes no text, and a
 * code missing from unmarshal comes back as null.
 */
package stone.application.tms.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.tms.enums.TerminalManagementActionResultCode;

/**
 * All three converter methods are overridden, so the codes below replace the constant names that
 * EnumConverter would otherwise write.
 */
public class TerminalManagementActionResultCodeConverter extends EnumConverter {

    @Override
    public boolean canConvert(Class clazz) {
        // Identity check, so the converter applies to this one enum class only.
        if (clazz == TerminalManagementActionResultCode.class) return true;

        return false;
    }

    @Override
    public void marshal(Object o, HierarchicalStreamWriter hierarchicalStreamWriter, MarshallingContext marshallingContext) {
        // Enum constants are unique instances, so == is enough; for example, MemoryOverflow writes
        // "OVER" and Success writes "SUCC". Null or an unlisted value falls through every branch
        // and writes nothing.
        if(o == TerminalManagementActionResultCode.AccessDenied) hierarchicalStreamWriter.setValue("ACCD");
        else if(o == TerminalManagementActionResultCode.ConnectionError) hierarchicalStreamWriter.setValue("CNTE");
        else if(o == TerminalManagementActionResultCode.FormatError) hierarchicalStreamWriter.setValue("FMTE");
        else if(o == TerminalManagementActionResultCode.InvalidContent) hierarchicalStreamWriter.setValue("INVC");
        else if(o == TerminalManagementActionResultCode.LengthError) hierarchicalStreamWriter.setValue("LENE");
        else if(o == TerminalManagementActionResultCode.MemoryOverflow) hierarchicalStreamWriter.setValue("OVER");
        else if(o == TerminalManagementActionResultCode.MissingFile) hierarchicalStreamWriter.setValue("MISS");
        else if(o == TerminalManagementActionResultCode.NotSupported) hierarchicalStreamWriter.setValue("NSUP");
        else if(o == TerminalManagementActionResultCode.SignatureError) hierarchicalStreamWriter.setValue("SIGE");
        else if(o == TerminalManagementActionResultCode.Success) hierarchicalStreamWriter.setValue("SUCC");
        else if(o == TerminalManagementActionResultCode.SyntaxError) hierarchicalStreamWriter.setValue("SYNE");
        else if(o == TerminalManagementActionResultCode.TimeOut) hierarchicalStreamWriter.setValue("TIMO");
        else if(o == TerminalManagementActionResultCode.UnknownData) hierarchicalStreamWriter.setValue("UKDT");
        else if(o == TerminalManagementActionResultCode.UnknowKeyReference) hierarchicalStreamWriter.setValue("UKRF");
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader hierarchicalStreamReader, UnmarshallingContext unmarshallingContext) {
        // The whole element text is compared, so a code with surrounding whitespace or lower-case
        // letters matches no branch.
        String v = hierarchicalStreamReader.getValue();
        // For example, "TIMO" returns TimeOut and "UKRF" returns UnknowKeyReference.
        if(v.equals("ACCD")) return TerminalManagementActionResultCode.AccessDenied;
        else if(v.equals("CNTE")) return TerminalManagementActionResultCode.ConnectionError;
        else if(v.equals("FMTE")) return TerminalManagementActionResultCode.FormatError;
        else if(v.equals("INVC")) return TerminalManagementActionResultCode.InvalidContent;
        else if(v.equals("LENE")) return TerminalManagementActionResultCode.LengthError;
        else if(v.equals("OVER")) return TerminalManagementActionResultCode.MemoryOverflow;
        else if(v.equals("MISS")) return TerminalManagementActionResultCode.MissingFile;
        else if(v.equals("NSUP")) return TerminalManagementActionResultCode.NotSupported;
        else if(v.equals("SIGE")) return TerminalManagementActionResultCode.SignatureError;
        else if(v.equals("SUCC")) return TerminalManagementActionResultCode.Success;
        else if(v.equals("SYNE")) return TerminalManagementActionResultCode.SyntaxError;
        else if(v.equals("TIMO")) return TerminalManagementActionResultCode.TimeOut;
        else if(v.equals("UKDT")) return TerminalManagementActionResultCode.UnknownData;
        else if(v.equals("UKRF")) return TerminalManagementActionResultCode.UnknowKeyReference;

        // An unrecognised code yields null, so callers see a missing value rather than a
        // conversion exception.
        return null;
    }
}
