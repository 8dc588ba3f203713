/*
 * Holds a TLI response string by handing it to the shared response base class.
 */
package stone.providers.commands.tli;

import stone.providers.commands.CommandResponseAbstract;

public class TliResponseCommand extends CommandResponseAbstract {
    public TliResponseCommand(String response) {
        super(response);
    }
}
