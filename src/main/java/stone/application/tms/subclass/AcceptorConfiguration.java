package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration the terminal manager sends: repeated "DataSet" elements with no wrapper.
 */
public class AcceptorConfiguration {

    /**
     * Each DataSet element sits directly in the parent. An object built in code starts with an
     * empty list.
     */
    @XStreamImplicit(itemFieldName = "DataSet")
    private List<DataSet> dataSet = new ArrayList<>();

    public List<DataSet> getDataSet() {
        return dataSet;
    }
}
