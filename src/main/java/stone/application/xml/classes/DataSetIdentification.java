/*
 * Identifies a data set by id, type enum, version, creation date-time and name. Vrsn and CreDtTm
 * stay as text, so no number or date parsing happens here.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.DataSetCategoryCodeEnum;

public class DataSetIdentification {

    @XStreamAlias("Id")
    public String Identification;

    @XStreamAlias("Tp")
    public DataSetCategoryCodeEnum Type;

    @XStreamAlias("Vrsn")
    public String Version;

    @XStreamAlias("CreDtTm")
    public String creationDateTime;

    @XStreamAlias("Nm")
    public String name;

}
