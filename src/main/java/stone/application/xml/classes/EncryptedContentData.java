/*
 * Holds one string that XStream maps to the NcrptdData element, with a plain getter and setter
 * around it.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class EncryptedContentData {

    /**
     * The content is kept as text exactly as given, and nothing here decodes or checks it.
     */
    @XStreamAlias("NcrptdData")
    public String encryptedData;

    /**
     * @return the encryptedData
     */
    public String getEncryptedData() {
        return encryptedData;
    }

    /**
     * @param encryptedData the encryptedData to set
     */
    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }
}
