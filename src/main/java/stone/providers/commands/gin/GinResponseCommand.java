/*
 * Parses a GIN response: a 3-digit length, then seven fixed-width text fields read back to back
 * (20, 19, 1, 20, 4, 16 and 20 characters, 100 in all), each trimmed of surrounding padding. A
 * failed read leaves that field and all later ones null without changing the status. The failure
 * is logged only for user code 1908.
 */
package stone.providers.commands.gin;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.utils.GlobalInformations;

public class GinResponseCommand extends CommandResponseAbstract {
    String name;
    String model;
    String ctlssup;
    String sover;
    String specver;
    String manver;
    String serialNumber;

    public GinResponseCommand(String response) {
        super(response);
        try {
            // commandLength is inherited from the base class and is shown by toString.
            commandLength = readInt(3);

            name = readString(20).trim();
            model = readString(19).trim();
            // The flag is kept as its raw one-character text; no conversion to boolean is done
            // here.
            ctlssup = readString(1).trim(); // boolean
            sover = readString(20).trim(); //secure os version
            specver = readString(4).trim(); // spec version
            manver = readString(16).trim(); // manager version
            serialNumber = readString(20).trim(); // serial number
        } catch (Exception e) {
            if(GlobalInformations.getUserModel(0).getUserCode() == 1908){
                Log.e("Erro", "Error in GinResponse constructor");
                e.printStackTrace();
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getCtlssup() {
        return ctlssup;
    }

    public String getSover() {
        return sover;
    }

    public String getSpecver() {
        return specver;
    }

    public String getManver() {
        return manver;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "GinResponseCommand{" +
                "commandLength=" + commandLength +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", ctlssup='" + ctlssup + '\'' +
                ", sover='" + sover + '\'' +
                ", specver='" + specver + '\'' +
                ", manver='" + manver + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }
}
