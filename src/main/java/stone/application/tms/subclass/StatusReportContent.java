/*
 * Body of a status report: the terminal identification plus data sets written as repeated DataSet
 * elements. The list starts empty, so sets can be appended directly.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import stone.application.xml.classes.PoiIdentification;

public class StatusReportContent {

    @XStreamAlias("POIId")
    public PoiIdentification POIIdentification;

    @XStreamImplicit(itemFieldName = "DataSet")
    public List<DataSet> dataSet = new ArrayList<>();
}
