/*
 * Parses a GOC response by reading fields in a fixed order. It reads a 3-digit length, a 1-digit
 * decision, the signature and offline-PIN flags, a 1-digit offline PIN error count, the blocked
 * and online PIN flags, a 16-character PIN block and a 20-character key serial number. It then
 * reads a 3-digit EMV length, the EMV data and a 3-digit acquirer length. Each read continues
 * where the previous one stopped, so the order must match the response layout exactly.
 */
package stone.providers.commands.goc;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.StatusCommand;
import stone.utils.GlobalInformations;

public class GocResponseCommand extends CommandResponseAbstract {

    private int decision;
    private boolean signature;
    private boolean pinOffline;
    private int errorsPinOffline;
    private boolean pinBlocked;
    private boolean pinOnline;
    private String pinBlk;
    private String keySerialNumber;
    /**
     * Number of EMV data bytes, half the character length of emvData when that is non-null.
     */
    private int emvDataLength;
    private String emvData;
    private int acquirerLength;

    public GocResponseCommand(String response) {
        super(response);

        try {

            // Inherited from the base class and read first, so the following fields start at the
            // right position.
            commandLength = readInt(3);
            decision = readInt(1);
            signature = readBoolean();
            pinOffline = readBoolean();
            errorsPinOffline = readInt(1);
            pinBlocked = readBoolean();
            pinOnline = readBoolean();
            pinBlk = readString(16);
            keySerialNumber = readString(20);
            emvDataLength = readInt(3);
            if(emvDataLength > 0) {
                // The length counts bytes and the data is read as two characters per byte, so a
                // length of 5 reads 10 characters.
                this.emvData = readString(emvDataLength * 2);
            }else{
                // A length of 0 or less reads nothing and leaves emvData null rather than empty,
                // so callers must check for null.
                emvData = null;
            }

            acquirerLength = readInt(3);
        } catch (Exception e) {
            // The partly filled object carries COMMAND_CONSTRUCTOR_ERROR; failures are logged only
            // for user code 1908.
            if (status == StatusCommand.COMMAND_OK) status = StatusCommand.COMMAND_CONSTRUCTOR_ERROR;
            if(GlobalInformations.getUserModel(0).getUserCode() == 1908){
                Log.e("Erro", "Error in GocResponse constructor");
                e.printStackTrace();
            }
        }
    }

    public int getDecision() {
        return decision;
    }

    public boolean isSignature() {
        return signature;
    }

    public boolean isPinOffline() {
        return pinOffline;
    }

    public int getErrorsPinOffline() {
        return errorsPinOffline;
    }

    public boolean isPinBlocked() {
        return pinBlocked;
    }

    public boolean isPinOnline() {
        return pinOnline;
    }

    public String getPinBlk() {
        return pinBlk;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public int getEmvDataLength() {
        return emvDataLength;
    }

    public String getEmvData() {
        return emvData;
    }

    public int getAcquirerLength() {
        return acquirerLength;
    }

    @Override
    public String toString() {
        return "GocResponseCommand{" +
                "decision=" + decision +
                ", signature=" + signature +
                ", pinOffline=" + pinOffline +
                ", errorsPinOffline=" + errorsPinOffline +
                ", pinBlocked=" + pinBlocked +
                ", pinOnline=" + pinOnline +
                ", pinBlk='" + pinBlk + '\'' +
                ", keySerialNumber='" + keySerialNumber + '\'' +
                ", emvDataLength=" + emvDataLength +
                ", emvData='" + emvData + '\'' +
                ", acquirerLength=" + acquirerLength +
                '}';
    }
}
