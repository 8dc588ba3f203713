package stone.utils;

/**
 * A reason code the authorizer answers with, and the message shown for it.
 */
public class ActionCodes {

    /**
     * Held as an int, so a leading zero in a textual code is not kept. Both fields are fixed at
     * construction.
     */
    private final int actionCode;
    private final String message;

    public ActionCodes(int actionCode, String message) {
        this.actionCode = actionCode;
        this.message = message;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getMessage() {
        return message;
    }
}
