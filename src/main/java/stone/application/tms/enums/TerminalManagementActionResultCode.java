/*
 * Results of terminal management actions; the annotated converter maps each of the fourteen
 * constants to a four-letter XML code and back.
 */
package stone.application.tms.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.tms.converter.TerminalManagementActionResultCodeConverter;

@XStreamConverter(TerminalManagementActionResultCodeConverter.class)
public enum TerminalManagementActionResultCode {
    AccessDenied,
    ConnectionError,
    FormatError,
    InvalidContent,
    LengthError,
    MemoryOverflow,
    MissingFile,
    NotSupported,
    SignatureError,
    Success,
    SyntaxError,
    TimeOut,
    UnknownData,
    UnknowKeyReference;
}
