/*
 * Maps an AidTable element to its Aid children, which are read as repeated elements with no list
 * wrapper.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("AidTable") 
public class AidTable {

    @XStreamImplicit(itemFieldName = "Aid")
    public List<Aid> aids;

    public AidTable(){

    }
}
