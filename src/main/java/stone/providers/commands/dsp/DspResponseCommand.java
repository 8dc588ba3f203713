/*
 * Reads a DSP reply, which holds only the id and status that the base constructor takes.
 */
package stone.providers.commands.dsp;

import stone.providers.commands.CommandResponseAbstract;

public class DspResponseCommand extends CommandResponseAbstract {


    public DspResponseCommand(String response) {
        super(response);
    }


}
