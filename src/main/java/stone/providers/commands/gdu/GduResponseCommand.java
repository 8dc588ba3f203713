/*
 * Parses a GDU response by reading, in order, a 3-character length and a 20-character key serial
 * number once the base constructor has taken the response. If a read throws, the fields not yet
 * read stay null and the status is left as it was. The error is logged only when the first user
 * model's code is 1908.
 */
package stone.providers.commands.gdu;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.utils.GlobalInformations;

public class GduResponseCommand extends CommandResponseAbstract {

    private String responseLength;
    private String ksn;

    public GduResponseCommand(String response) {
        super(response);
        try {

            setResponseLength(readString(3));
            setKsn(readString(20));

        } catch (Exception e) {
            if(GlobalInformations.getUserModel(0).getUserCode() == 1908){
                Log.e("Erro", "Error in GduResponse constructor");
                e.printStackTrace();
            }
        }
    }

    public String getResponseLength() {
        return responseLength;
    }

    public void setResponseLength(String responseLength) {
        this.responseLength = responseLength;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    @Override
    public String toString() {
        return "GduResponseCommand{" +
                "responseLength='" + responseLength + '\'' +
                ", ksn='" + ksn + '\'' +
                '}';
    }
}
