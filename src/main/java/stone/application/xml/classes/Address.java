/*
 * Postal address made of seven optional string parts. Any part left null is omitted from the XML,
 * and none of the parts is validated or formatted here.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Address {

    @XStreamAlias("City")
    public String City;

    @XStreamAlias("Dstrct")
    public String District;

    @XStreamAlias("Strt")
    public String Street;

    @XStreamAlias("DrNb")
    public String DoorNumber;

    @XStreamAlias("Cmplmt")
    public String Complement;

    @XStreamAlias("Nghbhd")
    public String Neighborhood;

    @XStreamAlias("ZipCd")
    public String ZipCode;
}
