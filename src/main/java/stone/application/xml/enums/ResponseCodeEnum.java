/*
 * Lists four response outcomes; ResponseCodeConverter writes them as "DECL", "APPR", "PART" and
 * "TECH" and reads those codes back.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.ResponseCodeConverter;

@XStreamConverter(ResponseCodeConverter.class)
public enum ResponseCodeEnum {
    Declined,
    Approved,
    PartialApproved,
    TechnicalError
}
