/*
 * The two ways card data is read: magnetic stripe, or chip with PIN.
 */
package stone.application.enums;

public enum EntryMode {

    MAGNETIC_STRIPE,
    CHIP_N_PIN;

}
