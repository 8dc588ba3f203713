/*
 * Holds the body of a data set. It mixes repeated component, action and application parameter
 * entries with single merchant, terminal and host communication parameter blocks. Lists marked
 * implicit appear as repeated sibling elements, while the other lists sit inside one wrapper
 * element. The accessors hand out and store the field values by reference, so a caller that
 * changes a returned list changes this object.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import stone.application.xml.classes.ApplicationParameters;
import stone.application.xml.classes.HostCommunicationParameters;
import stone.application.xml.classes.MerchantParameters;
import stone.application.xml.classes.TerminalParameters;

public class Content {

    /**
     * Starts as an empty list, so entries can be added before writing; each entry becomes its own
     * POICmpnt element with no wrapper around them.
     */
    @XStreamImplicit(itemFieldName = "POICmpnt")
    public List<PoiComponent> PoiComponent = new ArrayList<>();

    @XStreamAlias("DataSetReqrd")
    public DataSetRequired DataSetRequired;

    /**
     * Unlike the implicit lists, this one is written inside a single Evt wrapper element. It
     * starts null, so callers check for null before use.
     */
    @XStreamAlias("Evt")
    public List<Event> Event;

    /**
     * Each action comes from a repeated Actn element; the field starts null instead of empty,
     * unlike the component list.
     */
    @XStreamImplicit(itemFieldName = "Actn")
    public List<Actn> Actn;

    /**
     * Exposes the action list under a name different from its field. There is no matching setter,
     * so the list is replaced only through the public field.
     */
    public List<Actn> getActions() {
        return Actn;
    }

    /**
     * Like the event list, this one is read and written inside one Errs wrapper element instead of
     * as repeated siblings.
     */
    @XStreamAlias("Errs")
    public List<String> Errors;


    @XStreamAlias("MrchntParams")
    public MerchantParameters merchantParameters;

    @XStreamAlias("TermnlParams")
    public TerminalParameters terminalParameters;

    @XStreamAlias("HstComParams")
    public HostCommunicationParameters hostCommunicationParameters;

    /**
     * Starts empty like the component list; each item becomes a separate ApplParams element.
     */
    @XStreamImplicit(itemFieldName = "ApplParams")
    public List<ApplicationParameters> applicationParameters = new ArrayList<>();


    public List<PoiComponent> getPoiComponent() {
        return PoiComponent;
    }

    /**
     * Stores the given list by reference; passing null means no POICmpnt elements are written.
     */
    public void setPoiComponent(List<PoiComponent> poiComponent) {
        this.PoiComponent = poiComponent;
    }

    public DataSetRequired getDataSetRequired() {
        return DataSetRequired;
    }

    public void setDataSetRequired(DataSetRequired dataSetRequired) {
        this.DataSetRequired = dataSetRequired;
    }

    public List<Event> getEvent() {
        return Event;
    }

    public void setEvent(List<Event> event) {
        this.Event = event;
    }

    public List<String> getErrors() {
        return Errors;
    }

    public void setErrors(List<String> errors) {
        this.Errors = errors;
    }

    public MerchantParameters getMerchantParameters() {
        return merchantParameters;
    }

    public void setMerchantParameters(MerchantParameters merchantParameters) {
        this.merchantParameters = merchantParameters;
    }

    public TerminalParameters getTerminalParameters() {
        return terminalParameters;
    }

    public void setTerminalParameters(TerminalParameters terminalParameters) {
        this.terminalParameters = terminalParameters;
    }

    public HostCommunicationParameters getHostCommunicationParameters() {
        return hostCommunicationParameters;
    }

    public void setHostCommunicationParameters(HostCommunicationParameters hostCommunicationParameters) {
        this.hostCommunicationParameters = hostCommunicationParameters;
    }

    public List<ApplicationParameters> getApplicationParameters() {
        return applicationParameters;
    }

    public void setApplicationParameters(List<ApplicationParameters> applicationParameters) {
        this.applicationParameters = applicationParameters;
    }

}
