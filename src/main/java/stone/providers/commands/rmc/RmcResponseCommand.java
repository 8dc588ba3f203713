/*
 * Wraps a raw RMC response string in the shared response base class and labels it when printed.
 */
package stone.providers.commands.rmc;

import stone.providers.commands.CommandResponseAbstract;

public class RmcResponseCommand extends CommandResponseAbstract {
    public RmcResponseCommand(String response) {
        super(response);
    }

    @Override
    public String toString() {
        // The base class text is nested inside braces, with a newline before the closing brace.
        return "RmcResponseCommand{" +
            super.toString() +
            "\n}";
    }
}
