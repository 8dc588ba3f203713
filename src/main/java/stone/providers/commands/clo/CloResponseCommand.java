/*
 * Reads a CLO reply exactly as a DSP reply: id and status only.
 */
package stone.providers.commands.clo;

import stone.providers.commands.dsp.DspResponseCommand;

public class CloResponseCommand extends DspResponseCommand {


    public CloResponseCommand(String response) {
        super(response);
    }
}
