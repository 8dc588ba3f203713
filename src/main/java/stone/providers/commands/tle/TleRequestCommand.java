/*
 * Builds a request whose command text is only the TLE command id, with no data block.
 */
package stone.providers.commands.tle;

import stone.providers.commands.CommandRequestAbstract;

public class TleRequestCommand extends CommandRequestAbstract {
    public TleRequestCommand() {
        commandId = "TLE";
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());

        return command;
    }
}
