/*
 * Maps a BinRngTbl element to its BinRng children, which are read as repeated elements with no
 * wrapper.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("BinRngTbl") 
public class BinRangeTable {

    @XStreamImplicit(itemFieldName = "BinRng")
    public List<BinRange> BinRanges;

}
