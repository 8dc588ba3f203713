/*
 * Checks that StoneStart.init restores merchant accounts saved as encrypted JSON in
 * ApplicationCache. It returns them and registers them in GlobalInformations in the order they
 * were saved, and it returns null when given no activity or when nothing was saved.
 */
package stone.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stone.cache.ApplicationCache;
import stone.user.Partner;
import stone.user.User;
import stone.user.UserModel;
import stone.utils.GlobalInformations;

@RunWith(RobolectricTestRunner.class)
public class StoneStartTest {

    /**
     * A fresh activity is built for each test method, since JUnit creates a new instance of the
     * class for every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initRestoresTheSavedUsersAsUserAndPartner() {
        User user = new User();
        user.setMerchantName("Padaria Central");
        user.getMerchantAddress().setStreet("Rua A");
        Partner partner = new Partner(user);
        // The saved list holds a User and then a Partner, so init must bring back each one with
        // its own subtype and its nested address.
        new ApplicationCache(activity).saveObjectEncryptedJSON(Arrays.<UserModel>asList(user, partner));

        assertEquals(2, StoneStart.init(activity).size());

        UserModel first = GlobalInformations.getUserModel(0);
        assertTrue(first instanceof User);
        assertEquals("Padaria Central", first.getMerchantName());
        assertEquals("Rua A", first.getMerchantAddress().getStreet());
        assertTrue(GlobalInformations.getUserModel(1) instanceof Partner);
    }

    @Test
    public void initGivesNullWithoutActivityOrSavedUsers() {
        assertNull(StoneStart.init(null));
        // Nothing was cached in this test, so the second call also yields null and leaves the
        // session's user list empty.
        assertNull(StoneStart.init(activity));
        assertTrue(GlobalInformations.sessionApplication.getUserModelList().isEmpty());
    }
}
