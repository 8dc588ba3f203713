package stone.providers.commands.tlr;

import stone.providers.commands.CommandResponseAbstract;

/**
 * Response wrapper for the TLR command; parsing is left to the base class.
 */
public class TlrResponseCommand extends CommandResponseAbstract {
    public TlrResponseCommand(String response) {
        super(response);
    }
}
