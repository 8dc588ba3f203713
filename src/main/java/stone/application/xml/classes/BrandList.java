/*
 * Maps a BrandList element to its repeated brand children.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("BrandList") 
public class BrandList {

    @XStreamImplicit(itemFieldName = "brand")
    public List<Brand> brands;
    
    public BrandList() {
        
        // The list starts empty, so brands can be added before marshalling without a null check.
        this.brands = new ArrayList<Brand>();
        
    }

}
