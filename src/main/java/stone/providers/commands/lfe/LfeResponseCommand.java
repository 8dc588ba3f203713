/*
 * Wraps the LFE reply. It adds no fields and leaves all parsing to the superclass.
 */
package stone.providers.commands.lfe;

import stone.providers.commands.CommandResponseAbstract;

public class LfeResponseCommand extends CommandResponseAbstract {

    public LfeResponseCommand(String response) {
        super(response);

    }
}
