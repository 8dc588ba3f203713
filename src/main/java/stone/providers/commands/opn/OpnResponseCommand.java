/*
 * Wraps the OPN reply. It adds no fields and leaves all parsing to the superclass.
 */
package stone.providers.commands.opn;

import stone.providers.commands.CommandResponseAbstract;

public class OpnResponseCommand extends CommandResponseAbstract {

    public OpnResponseCommand(String response) {
        super(response);

    }
}
