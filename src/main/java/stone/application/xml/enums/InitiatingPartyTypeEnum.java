/*
 * Lists seven initiating party kinds, which XStream reads and writes through
 * InitiatingPartyTypeConverter. The type is separate from the identically named issuer enum.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.InitiatingPartyTypeConverter;

@XStreamConverter(InitiatingPartyTypeConverter.class)
public enum InitiatingPartyTypeEnum {
    OriginatingPOI,
    Merchant,
    Acceptor,
    IntermediaryAgent,
    Acquirer,
    CardIssuer,
    DelegateIssuer
}
