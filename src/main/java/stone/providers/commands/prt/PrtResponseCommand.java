/*
 * Parses the reply to a PRT request into a length, the action it answers and a print status. An
 * empty remainder returns early and leaves all three null. A read failure turns an OK status into
 * COMMAND_CONSTRUCTOR_ERROR.
 */
package stone.providers.commands.prt;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.StatusCommand;
import stone.utils.GlobalInformations;

public class PrtResponseCommand extends CommandResponseAbstract {

    private Integer lengthToRead;
    private Integer printAction;
    private Integer printStatus;

    public PrtResponseCommand(String response) {
        super(response);

        try {

            if (left() == 0)
                return;

            this.lengthToRead = this.readInt(3);
            // printAction holds the raw action value, which is compared with the PrintAction
            // values; for example, Begin is 0.
            this.printAction = this.readInt(1);

            // Only Begin carries a status; for any other action printStatus stays null.
            if (printAction == PrintAction.Begin.getValue()) {
                this.printStatus = this.readInt(3);
            }
        } catch (Exception e) {
            if (status == StatusCommand.COMMAND_OK) status = StatusCommand.COMMAND_CONSTRUCTOR_ERROR;
            // Logging happens only when the user model at index 0 has one fixed user code.
            if (GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                Log.e("Erro", "Error in PrtResponse constructor");
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return "PrtResponseCommand{" +
                "lengthToRead=" + lengthToRead +
                ", printAction=" + printAction +
                ", printStatus=" + printStatus +
                '}';
    }
}
