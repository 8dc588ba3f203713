/*
 * Holds the descriptive strings for a merchant's Android device: OS version, model, maker and
 * IMEI. Every field starts as null and is set only through these setters. UserModel creates an
 * empty instance by default and prints it through toString.
 */
package stone.user.device;

public class UserPhone {
    private String merchantAndroidVersion;
    private String merchantPhoneModel;
    private String merchantPhoneFactory;
    private String merchantPhoneIMEI;

    public String getMerchantAndroidVersion() {
        return merchantAndroidVersion;
    }

    public void setMerchantAndroidVersion(String merchantAndroidVersion) {
        this.merchantAndroidVersion = merchantAndroidVersion;
    }

    public String getMerchantPhoneModel() {
        return merchantPhoneModel;
    }

    public void setMerchantPhoneModel(String merchantPhoneModel) {
        this.merchantPhoneModel = merchantPhoneModel;
    }

    public String getMerchantPhoneFactory() {
        return merchantPhoneFactory;
    }

    public void setMerchantPhoneFactory(String merchantPhoneFactory) {
        this.merchantPhoneFactory = merchantPhoneFactory;
    }

    public String getMerchantPhoneIMEI() {
        return merchantPhoneIMEI;
    }

    public void setMerchantPhoneIMEI(String merchantPhoneIMEI) {
        this.merchantPhoneIMEI = merchantPhoneIMEI;
    }

    @Override
    public String toString() {
        // Every value is quoted, so an unset field appears as 'null' with quotes. That makes it
        // easy to tell apart from a missing phone object, which the enclosing UserModel prints as
        // a bare null.
        return "UserPhone{" +
            "merchantAndroidVersion='" + merchantAndroidVersion + '\'' +
            ", merchantPhoneModel='" + merchantPhoneModel + '\'' +
            ", merchantPhoneFactory='" + merchantPhoneFactory + '\'' +
            ", merchantPhoneIMEI='" + merchantPhoneIMEI + '\'' +
            '}';
    }
}
