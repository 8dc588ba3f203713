/*
 * Describes an action for the terminal: an action type code under ActnTp and an optional message
 * to present under MsgToPres. The getters and setters only read and replace the two public fields,
 * and a null message is left out of the XML.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.ActionTypeCodeEnum;

public class Action {

    @XStreamAlias("ActnTp")
    public ActionTypeCodeEnum ActionType;

    @XStreamAlias("MsgToPres")
    public MessageToPresentData MessageToPresent;

    public MessageToPresentData getMessageToPresent() {
        return MessageToPresent;
    }

    public void setMessageToPresent(MessageToPresentData messageToPresent) {
        MessageToPresent = messageToPresent;
    }

    public ActionTypeCodeEnum getActionType() {
        return ActionType;
    }

    public void setActionType(ActionTypeCodeEnum actionType) {
        ActionType = actionType;
    }
}
