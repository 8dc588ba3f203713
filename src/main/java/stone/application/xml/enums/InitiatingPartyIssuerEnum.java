/*
 * Lists seven party kinds with the same names, in the same order, as InitiatingPartyTypeEnum. It
 * is still a separate type, bound to InitiatingPartyIssuerConverter for XML.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.InitiatingPartyIssuerConverter;

@XStreamConverter(InitiatingPartyIssuerConverter.class)
public enum InitiatingPartyIssuerEnum {
    OriginatingPOI,
    Merchant,
    Acceptor,
    IntermediaryAgent,
    Acquirer,
    CardIssuer,
    DelegateIssuer
}
