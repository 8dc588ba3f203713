/*
 * Lists the amount categories, whose XML form is produced and parsed by AmountCodeTypeConverter as
 * bound by the annotation.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.AmountCodeTypeConverter;

@XStreamConverter(AmountCodeTypeConverter.class)
public enum AmountCodeTypeEnum {
    Cashback,
    Gratuity,
    Fees,
    Rebates,
    ValueAddedTax
}
