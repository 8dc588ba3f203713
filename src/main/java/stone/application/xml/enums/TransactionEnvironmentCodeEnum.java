/*
 * Lists the Merchant, Private and Public environments, carried in XML as "MERC", "PRIV" and "PUBL"
 * through TransactionEnvironmentCodeConverter.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.TransactionEnvironmentCodeConverter;

@XStreamConverter(TransactionEnvironmentCodeConverter.class)
public enum TransactionEnvironmentCodeEnum {
    Merchant,
    Private,
    Public
}
