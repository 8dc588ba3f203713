/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package stone.exception;

public class CommandResponseException extends Exception {

    public CommandResponseException() {}
    public CommandResponseException(String message) { super(message); }
}
