/*
 * Carries a merchant identification under MrchntId as a generic identification block; the getter
 * and setter pass it through unchanged.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class AcceptorCancellationAdviceResponseEnviroment {

    @XStreamAlias("MrchntId")
    public GenericIdentification MerchantIdentification;

    public GenericIdentification getMerchantIdentification() {
        return MerchantIdentification;
    }

    public void setMerchantIdentification(GenericIdentification merchantIdentification) {
        MerchantIdentification = merchantIdentification;
    }
}
