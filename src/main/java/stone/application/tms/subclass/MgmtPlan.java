/*
 * Holds a management plan: the terminal identification and the data sets it lists, each read from
 * a repeated DataSet element. The fields are private and have only getters. getDataSet returns the
 * live list, so callers add or remove sets through it.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import stone.application.xml.classes.PoiIdentification;

public class MgmtPlan {

    @XStreamAlias("POIId")
    private PoiIdentification poiIdentification;

    @XStreamImplicit(itemFieldName = "DataSet")
    private List<DataSet> dataSet = new ArrayList<>();

    public PoiIdentification getPoiIdentification() {
        return poiIdentification;
    }

    public List<DataSet> getDataSet() {
        return dataSet;
    }
}
