/*
 * Lists the kinds of cardholder identification. XStream converts them to and from XML through
 * CardholderIdentificationTypeConverter, which the annotation names.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.CardholderIdentificationTypeConverter;

@XStreamConverter(CardholderIdentificationTypeConverter.class)
public enum CardholderIdentificationTypeEnum {
    PassportNumber,
    DriversLicenseNumber,
    EmployeeNumber,
    DriverNumber
}
