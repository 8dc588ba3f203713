package stone.providers.commands.prt;

public enum PrintAction {

    /**
     * Set all action to be made at the begin of printer
     */
    Begin(0),
    /**
     * Set all action to be made in the end of printer
     */
    End(1),
    /**
     * Print a simple text
     */
    Print(2),
    /**
     * Print a simple image
     */
    PrintImage(3),
    /**
     * Skip a line
     */
    Step(4),
    /**
     * Print a QrCode
     */
    PrintQrCode(5);

    public final int value;

    private PrintAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null when no action has the given code, so callers must check for it.
     */
    public static PrintAction getByValue(int value) {
        for (PrintAction action : PrintAction.values()) {
            if (action.getValue() == value) {
                return action;
            }
        }
        return null;
    }
}
