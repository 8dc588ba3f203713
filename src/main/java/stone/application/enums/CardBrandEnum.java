/*
 * Card brands a transaction may carry, with UNKNOWN listed first.
 */
package stone.application.enums;

public enum CardBrandEnum {

    UNKNOWN,
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    EN_ROUTE,
    DINERS_CLUB,
    TICKET,
    ELO,
    ALELO,
    VR,
    HIPER,
    SODEXO;

}
