/*
 * Lists the transaction types, each carrying a fixed integer code that getByValue maps back to its
 * constant.
 */
package stone.application.xml.enums;

public enum TransactionTypeEnum {

  CREDIT_ONLY(1),
  DEBIT_ONLY(2),
  CREDIT(3),
  DEBIT(4),
  UNKNOWN(99);

  public final int value;

  TransactionTypeEnum(int value) {
      this.value = value;
  }

  public int getValue() {
      return value;
  }

  /**
   * Scans values() linearly: 4 gives DEBIT, and any code not listed, such as 5, gives null.
   */
  public static TransactionTypeEnum getByValue(int value) {
      for(TransactionTypeEnum transactionType : values()) {
          if (transactionType.getValue() == value) {
              return transactionType;
          }
      }

      return null;
  }
}
