/*
 * Identifies one terminal management action by its action code under ActnTp and the data set it
 * targets under DataSetId; the public fields are read and written directly.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.tms.enums.TerminalManagementActionCode;
import stone.application.xml.classes.DataSetIdentification;

public class ActionIdentification {

    @XStreamAlias("ActnTp")
    public TerminalManagementActionCode ActionType;

    @XStreamAlias("DataSetId")
    public DataSetIdentification dataSetIdentification;
}
