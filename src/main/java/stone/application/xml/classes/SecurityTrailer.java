/*
 * Holds only a content-type code under the CnttTp element, with no accessors.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.ContentTypeEnum;

public class SecurityTrailer {

    @XStreamAlias("CnttTp")
    public ContentTypeEnum contentType;

}
