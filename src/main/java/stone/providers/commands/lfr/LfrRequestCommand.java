/*
 * Builds the LFR request: the command id, then a block with the data preceded by a length of half
 * its character count.
 */
package stone.providers.commands.lfr;

import stone.providers.commands.CommandRequestAbstract;

public class LfrRequestCommand extends CommandRequestAbstract {

    private String data;

    public LfrRequestCommand() {
        this.commandId = "LFR";
    }


    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        // Two characters count as one unit, so "0A1B" sends 2. setData must be called first, or
        // this throws NullPointerException.
        addIntAtCommand(data.length() / 2, 3);
        addStringAtCommand(data);

        stopCommandBlock();

        return this.command;
    }

    public void setData(String data) {
        this.data = data;
    }
}
