/*
 * Wraps the identification, under Id, of a data set that the content marks as required.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.classes.DataSetIdentification;

public class DataSetRequired {

    @XStreamAlias("Id")
    public DataSetIdentification Identification;
}
