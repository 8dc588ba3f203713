/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package stone.exception;

public class ValidationException extends Exception {

    public ValidationException() {}
    public ValidationException(String message) { super(message); }
}
