/*
 * Assembles a command string for the card reader by appending fixed-width text fields in order.
 * Subclasses write the command id, then open a block with startCommandBlock and add fields. They
 * close it with stopCommandBlock or stopCommandBlockWithOffset, which put the block's length in
 * three zero-padded digits ahead of its text. While a block is open, every add method writes into
 * commandBlock rather than command. Fields accumulate on the instance, so each getCommand call
 * builds on what earlier calls left.
 */
package stone.providers.commands;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandRequestAbstract {


    protected String commandId;

    public String getCommandId() {
        return commandId;
    }

    // Atributes
    protected String command = ""; // Se for campo do comando usar este

    private boolean writingCommandBlock = false;
    private String commandBlock = null;
    protected List<String> dataList = new ArrayList<String>();

    protected String PP_SERNUM = "8001h"; //Nº Série PINPAD
    protected String PP_PARTNBR = "8002h"; //Part Number PINPAD
    protected String PP_MODEL = "8003h"; //Modelo PINPAD
    protected String PP_MNNAME = "8004h"; //Nome do ADM

    public abstract String getCommand();


    // Start a new Command Block.
    public void startCommandBlock() {
        writingCommandBlock = true;
        // Starting from an empty string drops whatever an earlier block held. stopCommandBlock
        // needs this call first, since commandBlock is null otherwise.
        commandBlock = "";
    }


    /**
     * Content is never truncated: paddingLeft(5, '0', "42") gives "00042", a six-character value
     * comes back whole, and null gives five pad characters.
     */
    public String paddingLeft(int length, char charToPad, String contentToPad) {

        if (contentToPad == null) {
            return stringOfChars(charToPad, length);
        }
        int len = contentToPad.length();
        if (len >= length)
            return contentToPad;

        return stringOfChars(charToPad, length - len) + contentToPad;
    }

    public String paddingRight(int length, char charToPad, String contentToPad) {
        if (contentToPad == null) {
            return stringOfChars(charToPad, length);
        }
        int len = contentToPad.length();
        if (len >= length)
            return contentToPad;

        return contentToPad + stringOfChars(charToPad, length - len);
    }


    /**
     * A length of zero or less gives an empty string.
     */
    private String stringOfChars(char charToPad, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(charToPad);
        }
        return builder.toString();
    }


    public void stopCommandBlock() {
        // Clearing the flag first makes the length prefix go into command, not into the block. A
        // block "HELLO" appends "005HELLO", and a block over 999 characters gets a prefix wider
        // than three digits.
        writingCommandBlock = false;
        addIntAtCommand(commandBlock.length(), 3);
        command += commandBlock;
        commandBlock = null;
    }


    public void addIntAtCommand(int valueToParse, int length) {

        String value = Integer.toString(valueToParse);
        String paddedValue = this.paddingLeft(length, '0', value);
        this.addStringAtCommand(paddedValue);
    }


    public void addStringAtCommand(String value) {

        if (writingCommandBlock) {
            commandBlock += value;
        } else {
            command += value;
        }
    }

    public void addStringAtCommandWithPaddingLeft(String content, char charToPad, int length) {

        String paddedValue = paddingLeft(length, charToPad, content);
        this.addStringAtCommand(paddedValue);

    }

    public void addStringAtCommandWithPaddingRight(String content, char charToPad, int length) {
        String paddedValue = paddingRight(length, charToPad, content);
        this.addStringAtCommand(paddedValue);
    }

    public void addBooleanAtCommand(boolean value) {

        if (value) {
            addStringAtCommand("1");
        } else {
            addStringAtCommand("0");
        }
    }

    public void addLongAtCommand(long value, int length) {
        String valueString = Long.toString(value);
        String paddedValue = paddingLeft(length, '0', valueString);
        addStringAtCommand(paddedValue);
    }

    public void stopCommandBlockWithOffset() {
        writingCommandBlock = false;
        // Here the count includes the three prefix digits themselves, so block "HELLO" appends
        // "008HELLO".
        int lengthWithOffset = commandBlock.length() + 3;
        addIntAtCommand(lengthWithOffset, 3);
        command += commandBlock;
        commandBlock = null;
    }

}
