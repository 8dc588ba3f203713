/*
 * Maps a CapkTable element to its repeated Capk children, each read into a Capks object.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("CapkTable") 
public class CapkTable {

    @XStreamImplicit(itemFieldName = "Capk")
    public List<Capks> capks;

    public CapkTable(){

    }
}
