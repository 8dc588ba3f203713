/*
 * Payment types a transaction can use: debit, credit or voucher.
 */
package stone.application.enums;

public enum TypeOfTransactionEnum {

    DEBIT,
    CREDIT,
    VOUCHER;

}
