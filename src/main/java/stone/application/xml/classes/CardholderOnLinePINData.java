/*
 * Wraps the NcrptdPINBlck element in EncryptedPINBlockData. The getter and setter pass that object
 * through without checking it.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CardholderOnLinePINData {

    @XStreamAlias("NcrptdPINBlck")
	public EncryptedPINBlockData encryptedPINBlock;

    public EncryptedPINBlockData getEncryptedPINBlock() {
        return encryptedPINBlock;
    }

    public void setEncryptedPINBlock(EncryptedPINBlockData encryptedPINBlock) {
        this.encryptedPINBlock = encryptedPINBlock;
    }

}
