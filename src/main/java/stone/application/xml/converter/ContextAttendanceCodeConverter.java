/*
 * Maps the three ContextAttendanceCodeEnum constants to ATTD, SATT and UATT and back for XStream,
 * in place of EnumConverter's name-based form. marshal and unmarshal hold mirrored if chains that
 * must stay in step.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.ContextAttendanceCodeEnum;

public class ContextAttendanceCodeConverter extends EnumConverter {

    public boolean canConvert(Class type) {
        if (type == ContextAttendanceCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * A null source or an unlisted constant writes no text.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == ContextAttendanceCodeEnum.Attended) {
            writer.setValue("ATTD");
        } else if (source == ContextAttendanceCodeEnum.SemiAttended) {
            writer.setValue("SATT");
        } else if (source == ContextAttendanceCodeEnum.Unattended) {
            writer.setValue("UATT");
        }
    }

    /**
     * Anything other than the three exact codes returns null: Attended written as ATTD reads back
     * as Attended, but attd does not.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        String string = reader.getValue();

        if (string.equals("ATTD")) {
            return ContextAttendanceCodeEnum.Attended;
        } else if (string.equals("SATT")) {
            return ContextAttendanceCodeEnum.SemiAttended;
        } else if (string.equals("UATT")) {
            return ContextAttendanceCodeEnum.Unattended;
        }

        return null;
    }
}
