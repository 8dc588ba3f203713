/*
 * Describes one component by its type code and an identification block, mapped to Tp and Id.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.tms.enums.PoiComponentTypeCode;

public class PoiComponent {

    @XStreamAlias("Tp")
    public PoiComponentTypeCode Type;

    @XStreamAlias("Id")
    public PointOfInteractionComponentIdentification Identification;
}
