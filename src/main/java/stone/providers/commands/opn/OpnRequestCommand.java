/*
 * Builds the OPN request, which is only the command id. Unlike the other requests here, it has no
 * block around it.
 */
package stone.providers.commands.opn;

import stone.providers.commands.CommandRequestAbstract;

public class OpnRequestCommand extends CommandRequestAbstract {

    public OpnRequestCommand () {
        this.commandId = "OPN";
    }

    @Override
    public String getCommand() {
        return getCommandId();
    }
}
