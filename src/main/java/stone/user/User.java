/*
 * Same field copy as Partner, but user code keeps its default of 0. The address and phone objects
 * are shared with the source, not duplicated.
 */
package stone.user;

public class User extends UserModel {

    public User() {
    }

    public User(UserModel user) {
        setMerchantAddress(user.getMerchantAddress());
        setMerchantDocumentNumber(user.getMerchantDocumentNumber());
        setMerchantName(user.getMerchantName());
        setMerchantPassword(user.getMerchantPassword());
        setMerchantUserPhone(user.getUserPhone());
        setMerchantSak(user.getMerchantSak());
        setStoneCode(user.getStoneCode());
    }
}
