/*
 * Builds a GDU request: the command id, then a block with the encryption method in one position
 * and the method index in two. The DES (2) and TDES (3) constants are values for
 * setEncryptionMethod, and both int fields default to 0 when unset.
 */
package stone.providers.commands.gdu;

import stone.providers.commands.CommandRequestAbstract;

public class GduRequestCommand extends CommandRequestAbstract {
    private int method;
    private int methodIndex;

    public final static int DES = 2;
    public final static int TDES = 3;

    public GduRequestCommand() {
        super();
        commandId = "GDU";
    }

    public int getMethod() {
        return method;
    }

    public void setEncryptionMethod(int method) {
        this.method = method;
    }

    public int getMethodIndex() {
        return methodIndex;
    }

    public void setMethodIndex(int methodIndex) {
        this.methodIndex = methodIndex;
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());

        startCommandBlock();

        addIntAtCommand(getMethod(), 1);
        addIntAtCommand(getMethodIndex(), 2);

        stopCommandBlock();

        return command;
    }
}
