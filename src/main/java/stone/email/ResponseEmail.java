/*
 * Result of an email send: a success flag plus the per-field reports, which stay null until
 * assigned.
 */
package stone.email;

import java.util.List;

public class ResponseEmail {
    boolean Success;
    List<OperationReport> operationReportList;

    public boolean isSuccess() {
        return Success;
    }

    public List<OperationReport> getOperationReportList() {
        return operationReportList;
    }
}
