/*
 * Transaction outcomes, from UNKNOWN through approval, decline, cancellation and error states.
 */
package stone.application.enums;

public enum TransactionStatusEnum {

    UNKNOWN,
    APPROVED,
    DECLINED,
    CANCELLED,
    PARTIAL_APPROVED,
    TECHNICAL_ERROR,
    REJECTED
}
