/*
 * Holds one message to show, made up of a destination code saying which interface receives it and
 * the text itself. XStream maps them to MsgDstn and MsgCntt, and the accessors only read and write
 * the fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.UserInterfaceCodeEnum;

public class MessageToPresentData {

    /**
     * The destination is an enum, so only the UserInterfaceCodeEnum constants can be set here.
     */
    @XStreamAlias("MsgDstn")
    public UserInterfaceCodeEnum MessageDestination;

    /**
     * The content is stored as given, with no length limit or escaping applied in this class.
     */
    @XStreamAlias("MsgCntt")
    public String MessageContent;

    /**
     * @return the messageDestination
     */
    public UserInterfaceCodeEnum getMessageDestination() {
        return MessageDestination;
    }

    /**
     * @param messageDestination the messageDestination to set
     */
    public void setMessageDestination(UserInterfaceCodeEnum messageDestination) {
        this.MessageDestination = messageDestination;
    }

    /**
     * @return the messageContent
     */
    public String getMessageContent() {
        return MessageContent;
    }

    /**
     * @param messageContent the messageContent to set
     */
    public void setMessageContent(String messageContent) {
        this.MessageContent = messageContent;
    }

}
