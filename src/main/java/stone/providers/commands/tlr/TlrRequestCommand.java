/*
 * Builds a TLR request that uploads AID and CAPK table records in one block. The text is the
 * command id, then a count of all records, then each AID record's text followed by each CAPK
 * record's text. Callers fill the two public lists before calling getCommand, because the lists
 * are read only at that point.
 */
package stone.providers.commands.tlr;

import java.util.ArrayList;
import java.util.List;

import stone.providers.commands.CommandRequestAbstract;
import stone.tables.AidTableToUpload;
import stone.tables.CapkTableToUpload;

public class TlrRequestCommand extends CommandRequestAbstract {

    public List<AidTableToUpload> aidTableToUploadList;
    public List<CapkTableToUpload> capkTableToUploadList;

    public TlrRequestCommand() {
        commandId = "TLR";
        aidTableToUploadList = new ArrayList<>();
        capkTableToUploadList = new ArrayList<>();
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        // The count covers both lists at width 2, e.g. three AID and two CAPK records give 5.
        addLongAtCommand(aidTableToUploadList.size() + capkTableToUploadList.size(), 2);
        // AID records always precede CAPK records, and each record frames its own block through
        // its own getCommand.
        for (AidTableToUpload aidTableToUpload : aidTableToUploadList) {
            addStringAtCommand(aidTableToUpload.getCommand());
        }
        for (CapkTableToUpload capkTableToUpload : capkTableToUploadList) {
            addStringAtCommand(capkTableToUpload.getCommand());
        }
        stopCommandBlock();

        return command;
    }

}
