/*
 * Lists twelve data set categories in alphabetical order, with DataSetCategoryCodeConverter
 * handling their XML form. Ordinals follow this declaration order, so inserting a constant shifts
 * the ordinals of every constant after it.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.DataSetCategoryCodeConverter;

@XStreamConverter(DataSetCategoryCodeConverter.class)
public enum DataSetCategoryCodeEnum {
    AcquirerParameters,
    ApplicationParameters,
    BatchCapture,
    CaptureResponse,
    DelegationData,
    ManagementPlan,
    MerchantParameters,
    SecurityParameters,
    SoftwareModule,
    StatusReport,
    TerminalParameters,
    VendorParameters
}
