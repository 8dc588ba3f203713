package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Recipient information, holding only the KEK used to wrap the content key.
 */
public class RecipientData {

    @XStreamAlias("KEK")
    public KekData KEK;

    /**
     * @return the KEK
     */
    public KekData getKEK() {
        return KEK;
    }

    /**
     * @param KEK the KEK to set
     */
    public void setKEK(KekData KEK) {
        this.KEK = KEK;
    }

}
