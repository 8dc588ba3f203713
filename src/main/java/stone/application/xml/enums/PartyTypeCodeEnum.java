/*
 * Lists the party kinds, including two terminal manager roles, whose XML form
 * PartyTypeCodeConverter handles through the annotation.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.PartyTypeCodeConverter;

@XStreamConverter(PartyTypeCodeConverter.class)
public enum PartyTypeCodeEnum {
    OriginatingPOI,
    Acceptor,
    Merchant,
    Acquirer,
    IntermediaryAgent,
    MasterTerminalManager,
    TerminalManager
}
