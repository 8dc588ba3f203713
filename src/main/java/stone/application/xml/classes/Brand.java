/*
 * Maps a brand element whose name attribute selects a CardBrandEnum constant and whose range
 * children carry initial and final attributes as Integers, for example <range initial="1"
 * final="9"/>.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import stone.application.enums.CardBrandEnum;

public class Brand {

    public static class Range {

        @XStreamAsAttribute
        @XStreamAlias("initial")
        public Integer initialRange;

        @XStreamAsAttribute
        @XStreamAlias("final")
        public Integer finalRange;

    }

    @XStreamAsAttribute
    @XStreamAlias("name")
    public CardBrandEnum brand;

    @XStreamImplicit(itemFieldName = "range")
    public List<Range> ranges;
    
    public Brand(){
    	
        // The list starts empty, so ranges can be added without a null check. An empty list writes
        // no range elements.
        this.ranges = new ArrayList<Range>();
        
    }

}
