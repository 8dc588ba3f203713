/*
 * Lists eight card data reading methods, whose XML text is produced and parsed by
 * PoiCardDataReadingCodeConverter as named in the annotation.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.PoiCardDataReadingCodeConverter;

@XStreamConverter(PoiCardDataReadingCodeConverter.class)
public enum PoiCardDataReadingCodeEnum {
    Tag,
    Physical,
    BarCode,
    MagneticStripe,
    ICC,
    AccountData,
    ProximityReader,
    EMVProximityReader
}
