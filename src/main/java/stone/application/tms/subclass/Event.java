/*
 * Records one action outcome: a time stamp kept as an unparsed string, a result code, and the
 * identification of the action it belongs to.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.tms.enums.TerminalManagementActionResultCode;

public class Event {

    @XStreamAlias("TmStmp")
    public String TimeStamp;

    @XStreamAlias("Rslt")
    public TerminalManagementActionResultCode result;

    @XStreamAlias("ActnId")
    public ActionIdentification ActionIdentification;
}
