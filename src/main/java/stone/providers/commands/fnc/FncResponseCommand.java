/*
 * Reads an FNC reply after the base id and status. The fields are a three-digit length, a
 * one-digit decision, and EMV data as a three-digit byte count followed by twice that many hex
 * characters. Then come issuer script results as a two-digit count and hex, and finally a
 * three-digit acquirer length. Each field comes from the shared cursor in this order, so a wrong
 * count shifts every later field.
 */
package stone.providers.commands.fnc;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.StatusCommand;
import stone.utils.GlobalInformations;

public class FncResponseCommand extends CommandResponseAbstract {

    private int decision, emvDataLength, issuerScriptResultLength, acquirerLength;
    private String emvData, issuerScriptResult;

    public FncResponseCommand(String response) {

        super(response);
        try {

            // Any failure below leaves the remaining fields at 0 or null and an OK status becomes
            // COMMAND_CONSTRUCTOR_ERROR; the exception is only printed for user code 1908.
            this.commandLength = this.readInt(3);
            this.decision = this.readInt(1);
            this.emvDataLength = this.readInt(3);

            // Lengths are in bytes, data comes as hex
            if (emvDataLength > 0) {
                this.emvData = this.readString(emvDataLength * 2);
            } else {
                this.emvData = null;
            }

            this.issuerScriptResultLength = this.readInt(2);

            if (issuerScriptResultLength > 0) {
                this.issuerScriptResult = this.readString(issuerScriptResultLength * 2);
            } else {
                this.issuerScriptResult = null;
            }

            // Only this length is read; any characters after it stay unread and are counted by
            // left().
            this.acquirerLength = this.readInt(3);

        } catch (Exception e) {
            // A non-OK status from the reader, such as TIME_OUT, is kept even when reading fails.
            if (status == StatusCommand.COMMAND_OK) status = StatusCommand.COMMAND_CONSTRUCTOR_ERROR;

            if(GlobalInformations.getUserModel(0).getUserCode() == 1908)
            {
                Log.e("Erro","Error in FncResponse constructor");
                e.printStackTrace();
            }

        }

    }


    public int getDecision() {
        return decision;
    }

    public int getEmvDataLength() {
        return emvDataLength;
    }

    public String getEmvData() {
        return emvData;
    }

    public int getIssuerScriptResultLength() {
        return issuerScriptResultLength;
    }

    public String getIssuerScriptResult() {
        return issuerScriptResult;
    }

    public int getAcquirerLength() {
        return acquirerLength;
    }

    @Override
    public String toString() {
        return "FncResponseCommand{" +
                "decision=" + decision +
                ", emvDataLength=" + emvDataLength +
                ", emvData='" + emvData + '\'' +
                ", issuerScriptResultLength=" + issuerScriptResultLength +
                ", issuerScriptResult='" + issuerScriptResult + '\'' +
                ", acquirerLength=" + acquirerLength +
                '}';
    }
}
