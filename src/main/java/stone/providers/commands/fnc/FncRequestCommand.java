/*
 * Builds an FNC command from values set through its setters: the id, then two length-prefixed
 * blocks. The first block holds the communication status, a fixed 0 digit, the authorization
 * response code, the issuer data's byte count in three digits followed by its hex text, and a
 * fixed 000. The second block holds the tag byte count and the tag hex text. issuerDataEmv and
 * tags must be set before getCommand, since their lengths are taken directly.
 */
package stone.providers.commands.fnc;

import stone.providers.commands.CommandRequestAbstract;

/**
 * This class create the command before tue send to the card's reader.
 */
public class FncRequestCommand extends CommandRequestAbstract {

    String communicationStatus;
    Integer issuerMode = 0;
    String authorizationResponseCode;
    String issuerDataEmv;
    Integer acquiringParameterLength = 0;
    String tags;


    public FncRequestCommand() {
        this.commandId = "FNC";
    }

    @Override
    public String getCommand() {

        // The command id
        this.addStringAtCommand(getCommandId());

        // The first block of this command
        this.startCommandBlock();

        // Width 1 only turns a null or empty status into "0"; a longer value is written whole.
        this.addStringAtCommandWithPaddingLeft(this.getCommunicationStatus(), '0', 1);
        this.addIntAtCommand(0, 1);
        // Written without padding, so the code's own length sets the field width, and null appends
        // the text null.
        this.addStringAtCommand(this.getAuthorizationResponseCode());
        // The byte count is half the hex length: "9F2701" has six characters and is written as
        // 003.
        this.addLongAtCommand(this.getIssuerDataEmv().length() / 2, 3);
        this.addStringAtCommand(this.getIssuerDataEmv());
        this.addIntAtCommand(0, 3); // fixo 0 acquiring params

        this.stopCommandBlock();

        // Block for emv tags
        this.startCommandBlock();
        this.addLongAtCommand(this.getTags().length()/2, 3);
        this.addStringAtCommand(this.getTags());
        this.stopCommandBlock();

        return command;
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public Integer getIssuerMode() {
        return issuerMode;
    }

    public void setIssuerMode(Integer issuerMode) {
        this.issuerMode = issuerMode;
    }

    public String getAuthorizationResponseCode() {
        return authorizationResponseCode;
    }

    public void setAuthorizationResponseCode(String authorizationResponseCode) {
        this.authorizationResponseCode = authorizationResponseCode;
    }

    public String getIssuerDataEmv() {
        return issuerDataEmv;
    }

    public void setIssuerDataEmv(String issuerDataEmv) {
        this.issuerDataEmv = issuerDataEmv;
    }

    public Integer getAcquiringParameterLength() {
        return acquiringParameterLength;
    }

    public void setAcquiringParameterLength(Integer acquiringParameterLength) {
        this.acquiringParameterLength = acquiringParameterLength;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
