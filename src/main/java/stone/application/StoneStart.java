package stone.application;

import android.app.Activity;
import android.util.Log;

import java.util.List;

import stone.cache.ApplicationCache;
import stone.user.Partner;
import stone.user.User;
import stone.user.UserModel;
import stone.utils.GlobalInformations;

/**
 * Entry point that restores saved user models into the session before any other SDK call.
 */
public class StoneStart {

    /**
     * Init the inflate of the models from file in the cache.
     *
     * @param activity - the activity of your java class.
     */
    public static List<UserModel> init(Activity activity) {
        List<UserModel> userModelList;
        if (activity != null) {
            // Reads the stored model list back from the cache file; a null result means nothing
            // could be recovered.
            userModelList = new ApplicationCache(activity).decryptFileJSON(GlobalInformations.FILE_MERCHANT); //try to recover the models user
            // The session is created before the null check, so it exists even when no models were
            // recovered.
            GlobalInformations.sessionApplication = new SessionApplication(activity);
        } else {
            Log.e("StoneSDK", "StoneStart init > Your activity is null, please, check that. Returning null");
            return null;
        }
        // Callers must treat null as "no stored users", the same result as a null activity.
        if (userModelList == null) { //nothing was recovered
            return null;
        }
        // A user code of 0 becomes a User and 1 becomes a Partner. Any other code is not added to
        // the session but stays in the returned list.
        for (int indexModel = 0; indexModel < userModelList.size(); indexModel++) { //Loop for add the models to the SessionApplication
            if (userModelList.get(indexModel).getUserCode() == 0) { //if User
                User user = new User(userModelList.get(indexModel));
                GlobalInformations.sessionApplication.getUserModelList().add(user);
            }
            if (userModelList.get(indexModel).getUserCode() == 1) { //if Partner
                Partner partner = new Partner(userModelList.get(indexModel));
                GlobalInformations.sessionApplication.getUserModelList().add(partner);
            }
        }
        // Returns the raw recovered models, not the User or Partner wrappers added to the session.
        return userModelList;
    }
}
