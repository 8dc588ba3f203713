/*
 * Sends the DSP layout unchanged under the command id CLO.
 */
package stone.providers.commands.clo;

import stone.providers.commands.dsp.DspRequestCommand;

public class CloRequestCommand extends DspRequestCommand {


    public CloRequestCommand() {
        this.commandId = "CLO";
    }

}
