/*
 * Maps TerminalManagementActionCode constants to four-letter codes when XStream writes XML, and
 * back again when it reads. The two if-chains must stay in step: each of the seven constants needs
 * the same code in marshal and in unmarshal.
 */
package stone.application.tms.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.tms.enums.TerminalManagementActionCode;

public class TerminalManagementActionCodeConverter extends EnumConverter {

    @Override
    public boolean canConvert(Class clazz) {
        // Only this exact enum class is handled.
        if (clazz == TerminalManagementActionCode.class) return true;

        return false;
    }

    @Override
    public void marshal(Object o, HierarchicalStreamWriter hierarchicalStreamWriter, MarshallingContext marshallingContext) {
        // For example, Restart writes "RSTR". An argument that matches none of the seven branches
        // writes no text.
        if(o == TerminalManagementActionCode.Activate) hierarchicalStreamWriter.setValue("ACTV");
        else if(o == TerminalManagementActionCode.Deactivate) hierarchicalStreamWriter.setValue("DCTV");
        else if(o == TerminalManagementActionCode.Delete) hierarchicalStreamWriter.setValue("DELT");
        else if(o == TerminalManagementActionCode.Download) hierarchicalStreamWriter.setValue("DWNL");
        else if(o == TerminalManagementActionCode.Install) hierarchicalStreamWriter.setValue("INST");
        else if(o == TerminalManagementActionCode.Restart) hierarchicalStreamWriter.setValue("RSTR");
        else if(o == TerminalManagementActionCode.Upload) hierarchicalStreamWriter.setValue("UPLD");

    }

    @Override
    public Object unmarshal(HierarchicalStreamReader hierarchicalStreamReader, UnmarshallingContext unmarshallingContext) {
        String v = hierarchicalStreamReader.getValue();
        // The match is exact and case-sensitive; "RSTR" returns Restart.
        if(v.equals("ACTV")) return TerminalManagementActionCode.Activate;
        else if(v.equals("DCTV")) return TerminalManagementActionCode.Deactivate;
        else if(v.equals("DELT")) return TerminalManagementActionCode.Delete;
        else if(v.equals("DWNL")) return TerminalManagementActionCode.Download;
        else if(v.equals("INST")) return TerminalManagementActionCode.Install;
        else if(v.equals("RSTR")) return TerminalManagementActionCode.Restart;
        else if(v.equals("UPLD")) return TerminalManagementActionCode.Upload;
        // Any other text, such as an empty string, returns null.
        return null;
    }
}
