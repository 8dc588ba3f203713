/*
 * Terminal management actions, written to and read from XML as four-letter codes by
 * TerminalManagementActionCodeConverter.
 */
package stone.application.tms.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.tms.converter.TerminalManagementActionCodeConverter;

@XStreamConverter(TerminalManagementActionCodeConverter.class)
public enum TerminalManagementActionCode {
    Activate,
    Deactivate,
    Delete,
    Download,
    Install,
    Restart,
    Upload;
}
