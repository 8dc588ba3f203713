/*
 * Holds Id, Description and BrandType with no aliases, so the element names must equal these field
 * names.
 */
package stone.application.xml.classes;

public class CardBrand {
    
    public Integer Id;
    public String Description;
    public Integer BrandType;
    
}
