/*
 * Wraps the LFR reply. It adds no fields and leaves all parsing to the superclass.
 */
package stone.providers.commands.lfr;

import stone.providers.commands.CommandResponseAbstract;

public class LfrResponseCommand extends CommandResponseAbstract {

    public LfrResponseCommand(String response) {
        super(response);

    }
}
