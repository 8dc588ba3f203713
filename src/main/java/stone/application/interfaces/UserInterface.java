package stone.application.interfaces;

/**
 * Implemented by user types to build themselves from a stored model object.
 */
public interface UserInterface {

    /**
     * Must be override by any class that implements interface UserModel, because some classes need add more than two extra array
     * lists, in others you will not need more than keys. Just override and do your stuff.
     *
     * @param userModel - the model used to create the user
     */
    void createUser(Object userModel);
}
