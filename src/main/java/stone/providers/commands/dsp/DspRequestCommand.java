/*
 * Builds a DSP command: the id followed by one block holding the message left-padded with spaces
 * to 32 characters, giving DSP032 and then the text.
 */
package stone.providers.commands.dsp;

import stone.providers.commands.CommandRequestAbstract;

public class DspRequestCommand extends CommandRequestAbstract {

    // Atributes
    private String message;


    public DspRequestCommand() {
        this.commandId = "DSP";
    }

    public String getMessage() {
        return message;
    }


    public DspRequestCommand setMessage(String message) {
        this.message = message;
        return this;
    }


    @Override
    public String getCommand() {

        // This command has only one block of command
        this.addStringAtCommand(getCommandId());


        this.startCommandBlock();
        // A null message sends 32 spaces; a longer message is sent whole.
        this.addStringAtCommandWithPaddingLeft(this.getMessage(), ' ', 32);
        this.stopCommandBlock();

        return command;
    }
}
