/*
 * Checks with Robolectric that each Logger.saveStackTrace call adds one marked entry to the error
 * log, which is read back and decrypted through ApplicationCache, and that a fixed text never
 * shows up in the captured system log; setUp deletes the log so that every test counts from zero.
 */
package stone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stone.Host;
import stone.cache.ApplicationCache;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
        Host.activate(activity);
        activity.deleteFile(GlobalInformations.FILE_ERROR_LOG);
    }

    /**
     * The number of entries in the error log once it has stopped growing.
     */
    private int entriesOnceSettled() throws InterruptedException {
        ApplicationCache cache = new ApplicationCache(activity);
        int entries = -1;
        // Polls up to 40 times, 250 ms apart (about ten seconds in all), and returns as soon as a
        // nonzero count is seen twice in a row; if the count never settles, the last count is
        // returned, which may be 0.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(250);
            int now;
            synchronized (Logger.class) {
                // The -1 limit keeps trailing empty pieces, so the piece count minus one equals
                // the number of markers: a text ending in two markers splits into three pieces,
                // which gives 2.
                now = cache.checkIfCacheExists(GlobalInformations.FILE_ERROR_LOG)
                        ? cache.decryptFile(GlobalInformations.FILE_ERROR_LOG).split("LOGGER:", -1).length - 1 : 0;
            }
            if (now > 0 && now == entries) {
                return now;
            }
            entries = now;
        }
        return entries;
    }

    @Test
    public void theHeaderIsSavedButNeverWrittenToTheSystemLog() throws Exception {
        Logger.saveStackTrace(activity, new Exception("first"));
        assertEquals(1, entriesOnceSettled());
        Logger.saveStackTrace(activity, new Exception("second"));
        assertEquals(2, entriesOnceSettled());

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Padaria Pao Quente"));
        }
    }

    @Test
    public void aHeaderThatCannotBeBuiltLeavesOneEntry() throws Exception {
        activity.deleteFile(GlobalInformations.FILE_HEADER);
        GlobalInformations.getUserModel(0).setMerchantAddress(null);

        Logger.saveStackTrace(activity, new Exception("entry"));

        assertEquals(1, entriesOnceSettled());
    }
}
