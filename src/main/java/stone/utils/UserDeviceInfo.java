package stone.utils;

import android.os.Build;

public class UserDeviceInfo{

    public UserDeviceInfo() {
        collectInformations();
    }


    /**
     * Set once, at construction, from the running platform version.
     */
    private boolean deviceNeedsSupport = false;

    /**
     * True if the SDK is lower than {@link android.os.Build.VERSION_CODES#HONEYCOMB} and False otherwise.
     * */
    private void collectInformations() {
        deviceNeedsSupport = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public boolean isNeededSupport() {
        return deviceNeedsSupport;
    }
}
