/*
 * Checks whether the device can reach the network. The constructor records connected Wi-Fi and
 * mobile networks once, from a Context's ConnectivityManager. testConnection then fails fast when
 * none was found, and otherwise requires a single ping to succeed. Both failures raise
 * ConnectionNotFoundException, and a success returns true, so callers only ever see true or an
 * exception. The recorded list is never refreshed, so a later change of network needs a new
 * instance.
 */
package stone.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import stone.exception.ConnectionNotFoundException;

public class ConnectionValidator {

    private Context context;
    List<NetworkInfo> networkInfoList;

    public ConnectionValidator(Context context) {
        this.context = context;
        networkInfoList = new ArrayList<>();
        // Runs during construction, so the snapshot exists before testConnection can be called.
        getAvailableConnections();
    }

    private Context getContext() {
        return context;
    }

    private void getAvailableConnections() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Wi-Fi is checked before mobile, and each is kept only when present and connected, so the
        // list holds zero, one or two entries.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                networkInfoList.add(networkInfo);
            }
        }

        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                networkInfoList.add(networkInfo);
            }
        }

        // Reads the global user model at index 0 twice; logging happens only when that model
        // exists and its user code is 1908.
        if (GlobalInformations.getUserModel(0) != null) {
            if (GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                Log.i("getAvailableConnections", "Available stone.connections: " + networkInfoList.toString());
            }
        }
    }

    public boolean testConnection() throws ConnectionNotFoundException {
        // An empty snapshot throws without starting a ping process.
        if (networkInfoList.isEmpty()) {
            throw new ConnectionNotFoundException();
        }

        // A connected network with an unreachable host still ends in the same exception as having
        // no network.
        if (doPing())
            return true;

        throw new ConnectionNotFoundException();
    }

    /**
     * Counts as reachable when the ping exits with status 0 after its output has been read.
     * Returning from the finally block swallows any error.
     */
    private boolean doPing() {
        boolean isReachable = false;
        Process pingProcess = null;

        try {
            Runtime runtime = Runtime.getRuntime();
            pingProcess = runtime.exec("/system/bin/ping -c 1 google.com");

            BufferedReader reader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

            char[] buffer = new char[4096];
            StringBuilder output = new StringBuilder();
            int n;
            // Draining stdout before waitFor keeps the child process from stalling on a full
            // output pipe.
            while ((n = reader.read(buffer)) > 0) {
                output.append(buffer, 0, n);
            }
            Log.i("ping", output.toString());
            reader.close();
            // Skipped when reading throws, so isReachable stays false.
            isReachable = pingProcess.waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pingProcess != null) pingProcess.destroy();
            return isReachable;
        }
    }
}
