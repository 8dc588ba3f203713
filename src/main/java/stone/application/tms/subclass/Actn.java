package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Action entry ("Actn") of a terminal management data set content.
 */
public class Actn {

    /**
     * Maps the "Tp" tag; the getter keeps the tag name while the field is called Type.
     */
    @XStreamAlias("Tp")
    public String Type;

    @XStreamAlias("Trggr")
    public String trggr;

    @XStreamAlias("DataSetId")
    public DataSetId dataSetId;

    //-----| GETTERS |-------

    public String getTp() {
        return Type;
    }

    public String getTrggr() {
        return trggr;
    }

    public DataSetId getDataSetId() {
        return dataSetId;
    }

}
