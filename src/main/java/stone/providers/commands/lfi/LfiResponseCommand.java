/*
 * Wraps the LFI reply. It adds no fields and leaves all parsing to the superclass.
 */
package stone.providers.commands.lfi;

import stone.providers.commands.CommandResponseAbstract;

public class LfiResponseCommand extends CommandResponseAbstract {

    public LfiResponseCommand(String response) {
        super(response);

    }
}
