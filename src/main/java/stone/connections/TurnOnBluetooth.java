/*
 * Enables the device's default Bluetooth adapter in the background, waits two seconds, then sets
 * success to whether the adapter reports itself enabled.
 */
package stone.connections;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import stone.utils.RequestAsyncTaskAbstract;

public class TurnOnBluetooth extends RequestAsyncTaskAbstract {

    public TurnOnBluetooth(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        try{
            // getDefaultAdapter returns null on a device without Bluetooth; the exception that
            // follows is caught below and success is not assigned.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAdapter.enable();

            Thread.sleep(2000);
            success = bluetoothAdapter.isEnabled();
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
