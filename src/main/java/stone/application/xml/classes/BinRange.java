/*
 * Maps a BinRng element. There are no field aliases, so child element names must equal the Java
 * field names.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("BinRng")
public class BinRange {

    public String MinRange;
    public String MaxRange;
    public Integer TefBrandId;
    public Integer DataSetVersion;

}
