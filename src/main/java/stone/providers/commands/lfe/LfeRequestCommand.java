/*
 * Builds the LFE request, which is the command id followed by an empty block with no fields
 * between its start and stop.
 */
package stone.providers.commands.lfe;

import stone.providers.commands.CommandRequestAbstract;

public class LfeRequestCommand extends CommandRequestAbstract {

    public LfeRequestCommand() {
        this.commandId = "LFE";
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        stopCommandBlock();

        return this.command;
    }

}
