/*
 * Lists the cardholder and merchant displays and receipts, exchanged in XML as "CDSP", "CRCP",
 * "MDSP" and "MRCP" via UserInterfaceCodeConverter.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.UserInterfaceCodeConverter;

@XStreamConverter(UserInterfaceCodeConverter.class)
public enum UserInterfaceCodeEnum {
    CardholderDisplay,
    CardholderReceipt,
    MerchantDisplay,
    MerchantReceipt
}
