/*
 * Builds a TLI request from the table version carried by a GCR request. Its command text is the
 * command id followed by one block holding a two-character zero field and the table version
 * left-padded with zeros to ten characters.
 */
package stone.providers.commands.tli;

import stone.providers.commands.CommandRequestAbstract;
import stone.providers.commands.gcr.GcrRequestCommand;

public class TliRequestCommand extends CommandRequestAbstract {

    String acqidxreq;
    String tabver;

    public TliRequestCommand(GcrRequestCommand gcrRequestCommand) {
        commandId = "TLI";

        this.acqidxreq = gcrRequestCommand.getAcqidxreq();
        this.tabver = gcrRequestCommand.getTabver();

    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        addStringAtCommandWithPaddingLeft("0", '0', 2);
        // For example, a tabver of "123" is written as "0000000123" after the leading "00".
        addStringAtCommandWithPaddingLeft(tabver, '0', 10);
        stopCommandBlock();

        return command;
    }
}
