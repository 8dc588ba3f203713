/*
 * Lists the ordering channels, which TransactionChannelCodeConverter writes as "MAIL", "TLPH",
 * "ECOM" and "TVPY" and reads back the same way.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.TransactionChannelCodeConverter;

@XStreamConverter(TransactionChannelCodeConverter.class)
public enum TransactionChannelCodeEnum {
    MailOrder,
    TelephoneOrder,
    ElectronicCommerce,
    TelevisionPayment
}
