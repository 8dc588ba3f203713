/*
 * Lists the content types, from plain data to authenticated data; ContentTypeConverter serializes
 * them, as bound by the annotation.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.ContentTypeConverter;

@XStreamConverter(ContentTypeConverter.class)
public enum ContentTypeEnum {
    PlainData,
    SignedData,
    EnvelopedData,
    DigestedData,
    EncryptedData,
    AuthenticatedData
}
