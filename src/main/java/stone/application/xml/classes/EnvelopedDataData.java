package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Pairs the key-encryption recipient (Rcpt) with the ciphertext (NcrptdCntt). Both are needed to
 * recover the content.
 */
public class EnvelopedDataData {

    @XStreamAlias("Rcpt")
    public RecipientData recipient;

    @XStreamAlias("NcrptdCntt")
    public EncryptedContentData encryptedContent;

    /**
     * @return the recipient
     */
    public RecipientData getRecipient() {
        return recipient;
    }

    /**
     * @param recipient the recipient to set
     */
    public void setRecipient(RecipientData recipient) {
        this.recipient = recipient;
    }

    /**
     * @return the encryptedContent
     */
    public EncryptedContentData getEncryptedContent() {
        return encryptedContent;
    }

    /**
     * @param encryptedContent the encryptedContent to set
     */
    public void setEncryptedContent(EncryptedContentData encryptedContent) {
        this.encryptedContent = encryptedContent;
    }
}
