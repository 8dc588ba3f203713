/*
 * Collects repeated CrdBrd elements as CardBrand items with no wrapper element.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

public class CardBrandTable {

    @XStreamImplicit(itemFieldName = "CrdBrd")
    public List<CardBrand> CardBrands;
    
}
