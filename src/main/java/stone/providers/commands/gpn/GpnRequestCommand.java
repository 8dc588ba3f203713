/*
 * Builds the GPN request string for a pinpad. getCommand writes the command id, then a block with
 * the PIN method, a key index, the working key padded to 32 characters, the pan with its length,
 * and a count of entries followed by each entry's minimum, maximum and message. Callers set the
 * fields and fill entriesList before calling getCommand.
 */
package stone.providers.commands.gpn;

import java.util.ArrayList;
import java.util.List;

import stone.providers.commands.CommandRequestAbstract;

public class GpnRequestCommand extends CommandRequestAbstract {

    Long method;
    /**
     * These are the values meant for method, which getCommand writes with width 1.
     */
    public final int METHOD_MK_WK_DES_PIN = 0;
    public final int METHOD_MK_WK_TDES_PIN = 1;
    public final int METHOD_DUKPT_DES_PIN = 2;
    public final int METHOD_DUKPT_TDES_PIN = 3;

    Long keyidx;
    String wkenc;
    String pan;
    public List<GpnEntry> entriesList;

    public GpnRequestCommand() {
        this.commandId = "GPN";
        this.entriesList = new ArrayList<>();
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();

        addLongAtCommand(getMethod(), 1);
        addLongAtCommand(getKeyidx(), 2);
        addStringAtCommandWithPaddingRight(getWkenc(), '0', 32);
        // pan must be set before getCommand, or length() throws NullPointerException. For example,
        // a 16-character pan sends 16 and then the pan right-padded with 3 spaces to reach 19.
        addLongAtCommand(getPan().length(), 2);
        addStringAtCommandWithPaddingRight(getPan(), ' ', 19);
        // One size field is written before the entries, and each entry then adds a minimum, a
        // maximum and a message padded with spaces to 32.
        addLongAtCommand(entriesList.size(), 1);
        for (GpnEntry entry : entriesList) {
            addLongAtCommand(entry.getMinimum(), 2);
            addLongAtCommand(entry.getMaximum(), 2);
            addStringAtCommandWithPaddingRight(entry.getMessage(), ' ', 32);
        }

        stopCommandBlock();

        return this.command;
    }

    public Long getMethod() {
        return method;
    }

    public void setMethod(Long method) {
        this.method = method;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public Long getKeyidx() {
        return keyidx;
    }

    public void setKeyidx(Long keyidx) {
        this.keyidx = keyidx;
    }

    public String getWkenc() {
        return wkenc;
    }

    public void setWkenc(String wkenc) {
        this.wkenc = wkenc;
    }
}
