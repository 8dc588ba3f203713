/*
 * Read-only pair of a field name and its reported message.
 */
package stone.email;

public class OperationReport {

    String Field;
    String Message;

    public String getField() {
        return Field;
    }

    public String getMessage() {
        return Message;
    }

}
