/*
 * Names a data set by category, name and version under Tp, Nm and Vrsn. The getters follow the
 * element names and there are no setters, so values come from parsing or from direct field access.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.DataSetCategoryCodeEnum;

public class DataSetId {

    @XStreamAlias("Tp")
    public DataSetCategoryCodeEnum Type;

    @XStreamAlias("Nm")
    public String Nm;

    @XStreamAlias("Vrsn")
    public String Vrsn;

    public DataSetCategoryCodeEnum getTp() {
        return Type;
    }

    public String getNm() {
        return Nm;
    }

    public String getVrsn() {
        return Vrsn;
    }
}
