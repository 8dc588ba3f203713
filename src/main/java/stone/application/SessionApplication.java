package stone.application;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stone.user.UserModel;

/**
 * The users of the running session, filled by StoneStart and the activation.
 */
public class SessionApplication {

    private final List<UserModel> userModelList = new ArrayList<>();

    /**
     * @param context the activity that starts the session.
     */
    public SessionApplication(Context context) {
    }

    /**
     * Handed out as is, not copied, so every caller shares and changes this one list.
     */
    public List<UserModel> getUserModelList() {
        return userModelList;
    }
}
