/*
 * Merchant settings mapped by XStream aliases; there are no accessors, so callers use the public
 * fields directly.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class MerchantParameters {

    @XStreamAlias("Sak")
    public String saleAffiliationKey;

    @XStreamAlias("Adr")
    public Address address;

    @XStreamAlias("CpnyNm")
    public String companyName;

    @XStreamAlias("IdCd")
    public String identificationCode;

}
