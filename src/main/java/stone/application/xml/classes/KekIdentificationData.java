/*
 * Wraps the single derivation identifier string under the DerivtnId element; KekData nests it as
 * its KEKId child.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class KekIdentificationData {

    /**
     * The string is stored and returned unchanged, and nothing here validates its format or
     * length.
     */
    @XStreamAlias("DerivtnId")
    public String derivationIdentification;

    /**
     * @return the derivationIdentification
     */
    public String getDerivationIdentification() {
        return derivationIdentification;
    }

    /**
     * @param derivationIdentification the derivationIdentification to set
     */
    public void setDerivationIdentification(String derivationIdentification) {
        this.derivationIdentification = derivationIdentification;
    }
}
