/*
 * Holds a merchant's identity, credentials, address and device data as plain mutable fields. User
 * and Partner build on it, and their copy constructors read every field through these getters.
 * ConnectionValidator and BuilderUtil read it later: the first checks the user code, the second
 * builds receipt text from the name, address and document number. Only subclasses can change
 * userCode, since no setter is exposed.
 */
package stone.user;

import stone.user.device.UserPhone;

public class UserModel {
    private UserPhone merchantUserPhone;
    private String merchantName;
    private String merchantSak;
    private String merchantPassword;
    private String merchantDocumentNumber;
    private String stoneCode;
    private Address merchantAddress;
    /**
     * Defaults to 0; Partner sets it to 1, and ConnectionValidator logs available connections only
     * when this value is 1908.
     */
    protected int userCode = 0;

    /**
     * Pre-creating an empty address and phone means a fresh model never returns null from these
     * getters unless a setter later stores null.
     */
    public UserModel() {
        merchantAddress = new Address();
        merchantUserPhone = new UserPhone();
    }

    public UserPhone getUserPhone() {
        return merchantUserPhone;
    }

    public void setMerchantUserPhone(UserPhone merchantUserPhone) {
        this.merchantUserPhone = merchantUserPhone;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantSak() {
        return merchantSak;
    }

    public void setMerchantSak(String merchantSak) {
        this.merchantSak = merchantSak;
    }

    public String getMerchantPassword() {
        return merchantPassword;
    }

    public void setMerchantPassword(String merchantPassword) {
        this.merchantPassword = merchantPassword;
    }

    public String getMerchantDocumentNumber() {
        return merchantDocumentNumber;
    }

    public void setMerchantDocumentNumber(String merchantDocumentNumber) {
        this.merchantDocumentNumber = merchantDocumentNumber;
    }

    public Address getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(Address merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getStoneCode() {
        return stoneCode;
    }

    public void setStoneCode(String stoneCode) {
        this.stoneCode = stoneCode;
    }

    public int getUserCode() {
        return userCode;
    }

    @Override
    public String toString() {
        // Lists every field except userCode; the phone and address print through their own
        // toString, so a null one shows as "null".
        return "UserModel{" +
            "merchantUserPhone=" + merchantUserPhone +
            ", merchantName='" + merchantName + '\'' +
            ", merchantSak='" + merchantSak + '\'' +
            ", merchantPassword='" + merchantPassword + '\'' +
            ", merchantDocumentNumber='" + merchantDocumentNumber + '\'' +
            ", stoneCode='" + stoneCode + '\'' +
            ", merchantAddress=" + merchantAddress +
            '}';
    }
}
