/*
 * Lists POI component types; the annotation routes their XML text through
 * PoiComponentTypeCodeConverter.
 */
package stone.application.tms.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.tms.converter.PoiComponentTypeCodeConverter;

/**
 * Each constant needs a code in both converter chains to round-trip.
 */
@XStreamConverter(PoiComponentTypeCodeConverter.class)
public enum PoiComponentTypeCode {
    AcquirerProtocolParameters,
    ApplicationParameters,
    TerminalParameters,
    SecurityParameters,
    Server,
    Terminal,
    Device,
    SecureModule,
    PaymentApplication,
    EMVKernel,
    EMVLevel1,
    Middleware,
    Driver,
    OperatingSystem,
    MerchantParameters;
}
