/*
 * Maps the ApplId, Vrsn and Params elements. Vrsn is parsed as a Double, so the text 1 becomes
 * 1.0, and non-numeric text fails conversion.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ApplicationParameters {

    @XStreamAlias("ApplId")
    public String ApplicationIdentification;

    @XStreamAlias("Vrsn")
    public Double Version;

    @XStreamAlias("Params")
    public String Parameters;

    public ApplicationParameters(){

    }
}
