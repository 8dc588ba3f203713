/*
 * Converts a UserModel into a Partner with user code 1. The constructor copies each field by
 * reference, so the address and phone objects stay shared with the source.
 */
package stone.user;

public class Partner extends UserModel {

    public Partner() {
    }

    public Partner(UserModel user) {
        userCode = 1;

        setMerchantAddress(user.getMerchantAddress());
        setMerchantDocumentNumber(user.getMerchantDocumentNumber());
        setMerchantName(user.getMerchantName());
        setMerchantPassword(user.getMerchantPassword());
        setMerchantUserPhone(user.getUserPhone());
        setMerchantSak(user.getMerchantSak());
        setStoneCode(user.getStoneCode());
    }
}
