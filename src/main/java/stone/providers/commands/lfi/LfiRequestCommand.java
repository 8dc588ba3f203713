/*
 * Builds the LFI request: the command id, then a block with the file name preceded by its length,
 * which is written with width 3.
 */
package stone.providers.commands.lfi;

import stone.providers.commands.CommandRequestAbstract;

public class LfiRequestCommand extends CommandRequestAbstract {

    private String fileName;

    public LfiRequestCommand() {
        this.commandId = "LFI";
    }

    public String getFileName() {
        return fileName;
    }

    public LfiRequestCommand setFileName(String fileName) {
        this.fileName = fileName;

        return this;
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        // setFileName must be called beforehand, or length() throws NullPointerException here.
        addIntAtCommand(fileName.length(), 3);
        addStringAtCommand(fileName);

        stopCommandBlock();

        return this.command;
    }

}
