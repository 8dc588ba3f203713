/*
 * Lists the instalment options, None, Merchant or Issuer, which InstalmentTypeConverter converts
 * for XML.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.InstalmentTypeConverter;

@XStreamConverter(InstalmentTypeConverter.class)
public enum InstalmentTypeEnum {
    None,
    Merchant,
    Issuer
}
