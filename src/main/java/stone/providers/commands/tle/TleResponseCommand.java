/*
 * Holds a TLE response string by handing it to the shared response base class.
 */
package stone.providers.commands.tle;

import stone.providers.commands.CommandResponseAbstract;

public class TleResponseCommand extends CommandResponseAbstract {
    public TleResponseCommand(String response) {
        super(response);
    }
}
