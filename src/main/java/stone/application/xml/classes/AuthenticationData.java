/*
 * Pairs an authentication method code with cardholder online PIN data, mapped from the AuthntcnMtd
 * and CrdhldrOnLinePIN elements. Nothing here links the two, so the PIN data can be set whatever
 * the method is.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.AuthenticationMethodCodeEnum;

public class AuthenticationData {

    /**
     * By default XStream converts an enum from its constant name, so text that matches no constant
     * fails unmarshalling.
     */
    @XStreamAlias("AuthntcnMtd")
    public AuthenticationMethodCodeEnum authenticationMethod;

    @XStreamAlias("CrdhldrOnLinePIN")
	public CardholderOnLinePINData cardholderOnLinePIN;

    public AuthenticationMethodCodeEnum getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(AuthenticationMethodCodeEnum authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public CardholderOnLinePINData getCardholderOnLinePIN() {
        return cardholderOnLinePIN;
    }

    public void setCardholderOnLinePIN(CardholderOnLinePINData cardholderOnLinePIN) {
        this.cardholderOnLinePIN = cardholderOnLinePIN;
    }

}
