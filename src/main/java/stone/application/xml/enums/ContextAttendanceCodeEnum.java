/*
 * Lists three attendance levels, converted to and from XML by ContextAttendanceCodeConverter
 * through the annotation.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.ContextAttendanceCodeConverter;

@XStreamConverter(ContextAttendanceCodeConverter.class)
public enum ContextAttendanceCodeEnum {
    Attended,
    SemiAttended,
    Unattended
}
