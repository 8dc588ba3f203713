package stone.providers.commands.rmc;

import stone.providers.commands.dsp.DspRequestCommand;

/**
 * Same layout as DSP: the 32 character message shown while the card is removed.
 */
public class RmcRequestCommand extends DspRequestCommand {

    public RmcRequestCommand() {
        // The superclass constructor runs first, so this overrides the id DSP sets while keeping
        // its layout.
        this.commandId = "RMC";
    }
}
