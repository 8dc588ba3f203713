/*
 * Builds a GIN request: the command id followed by a block holding "00", which paddingLeft makes
 * by padding "0" with '0' to two characters.
 */
package stone.providers.commands.gin;

import stone.providers.commands.CommandRequestAbstract;

public class GinRequestCommand extends CommandRequestAbstract {

    public GinRequestCommand() {
        commandId = "GIN";
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());

        startCommandBlock();

        addStringAtCommand(paddingLeft(2, '0', "0"));

        stopCommandBlock();

        return command;
    }
}
