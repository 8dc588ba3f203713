/*
 * Builds the LFC request: the command id, then a block holding the file name preceded by its
 * length, which is written with width 3.
 */
package stone.providers.commands.lfc;

import stone.providers.commands.CommandRequestAbstract;

public class LfcRequestCommand extends CommandRequestAbstract {

    private String fileName;

    public LfcRequestCommand() {
        this.commandId = "LFC";
    }

    public String getFileName() {
        return fileName;
    }

    public LfcRequestCommand setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        // fileName must be set first, or length() throws NullPointerException. setFileName returns
        // this, so calls can be chained.
        addIntAtCommand(fileName.length(), 3);
        addStringAtCommand(fileName);
        stopCommandBlock();

        return this.command;
    }

}
