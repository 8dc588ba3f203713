/*
 * Lists the account types, and the annotation hands their XML conversion to AccountTypeConverter.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.AccountTypeConverter;

@XStreamConverter(AccountTypeConverter.class)
public enum AccountTypeEnum {
    Default,
    Savings,
    Checking,
    CreditCard,
    Universal,
    Investment,
    EpurseCard
}
