package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Key-encryption key entry. EncryptedKey holds the wrapped key as text, and this class never
 * decodes it.
 */
public class KekData {

    @XStreamAlias("KEKId")
    public KekIdentificationData kekIdentification;

    @XStreamAlias("NcrptdKey")
    public String EncryptedKey;

    /**
     * @return the kekIdentification
     */
    public KekIdentificationData getKekIdentification() {
        return kekIdentification;
    }

    /**
     * @param kekIdentification the kekIdentification to set
     */
    public void setKekIdentification(KekIdentificationData kekIdentification) {
        this.kekIdentification = kekIdentification;
    }

    /**
     * @return the encryptedKey
     */
    public String getEncryptedKey() {
        return EncryptedKey;
    }

    /**
     * @param encryptedKey the encryptedKey to set
     */
    public void setEncryptedKey(String encryptedKey) {
        this.EncryptedKey = encryptedKey;
    }
}
