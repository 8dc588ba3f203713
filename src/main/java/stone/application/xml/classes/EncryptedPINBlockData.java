/*
 * Pairs a content-type code with a nested EnvelopedDataData object so that XStream can map them to
 * the CnttTp and EnvlpdData elements. The accessors only read and write the public fields.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.ContentTypeEnum;

public class EncryptedPINBlockData {

    /**
     * This reuses the same ContentTypeEnum as SecurityTrailer's CnttTp element.
     */
    @XStreamAlias("CnttTp")
    public ContentTypeEnum contentType;

    @XStreamAlias("EnvlpdData")
    public EnvelopedDataData envelopedData;

    /**
     * Explicit no-argument constructor; both fields start null until they are set.
     */
    public EncryptedPINBlockData() {

    }

    /**
     * @return the contentType
     */
    public ContentTypeEnum getContentType() {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(ContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the envelopedData
     */
    public EnvelopedDataData getEnvelopedData() {
        return envelopedData;
    }

    /**
     * @param envelopedData the envelopedData to set
     */
    public void setEnvelopedData(EnvelopedDataData envelopedData) {
        this.envelopedData = envelopedData;
    }

}
