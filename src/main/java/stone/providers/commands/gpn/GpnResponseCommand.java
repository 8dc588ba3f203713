/*
 * Parses the pinpad's reply to a GPN request. After the superclass handles the common part of the
 * response, the constructor reads a length, a 16-character PIN block and a 20-character key serial
 * number. The getters expose the two values, and toString prints both.
 */
package stone.providers.commands.gpn;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.StatusCommand;
import stone.utils.GlobalInformations;

public class GpnResponseCommand extends CommandResponseAbstract {

    private String pinBlk;
    private String keySerialNumber;

    public GpnResponseCommand(String response) {
        super(response);


        // Any read failure leaves the remaining fields null and an OK status becomes
        // COMMAND_CONSTRUCTOR_ERROR, rather than throwing out of the constructor.
        try {
            // The three reads run in this order over the same response, so the widths 3, 16 and 20
            // must match the reply layout. A shorter reply fails here and takes the catch path.
            this.commandLength = readInt(3);
            this.pinBlk = readString(16);
            this.keySerialNumber = readString(20);


        } catch (Exception e) {
            if (status == StatusCommand.COMMAND_OK) status = StatusCommand.COMMAND_CONSTRUCTOR_ERROR;
            if (GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                Log.e("Erro", "Error in GpnResponse constructor");
                e.printStackTrace();
            }
        }
    }

    public String getPinBlk() {
        return pinBlk;
    }

    public void setPinBlk(String pinBlk) {
        this.pinBlk = pinBlk;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    @Override
    public String toString() {
        return "GpnResponseCommand{" +
                "pinBlk='" + pinBlk + '\'' +
                ", keySerialNumber='" + keySerialNumber + '\'' +
                '}';
    }
}
