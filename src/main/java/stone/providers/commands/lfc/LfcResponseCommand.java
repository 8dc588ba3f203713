/*
 * Parses the reply to an LFC request into a length, a flag saying whether the file exists, and the
 * file size. These are read in that order after the superclass handles the common part.
 */
package stone.providers.commands.lfc;

import android.util.Log;

import stone.providers.commands.CommandResponseAbstract;
import stone.utils.GlobalInformations;

public class LfcResponseCommand extends CommandResponseAbstract {

    private int lengthToRead;
    private boolean fileExists;
    private Long fileSize;


    public LfcResponseCommand(String response) {
        super(response);

        try {
            // An empty remainder is not treated as an error. The fields keep 0, false and null.
            if (left() == 0)
                return;
            this.lengthToRead = this.readInt(3);
            this.fileExists = this.readBoolean();
            this.fileSize = this.readLong(10);

        } catch (Exception e) {
            if (GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                Log.e("Erro", "Error in LfcResponse constructor");
                e.printStackTrace();
            }
        }
    }

    public int getLengthToRead() {
        return lengthToRead;
    }

    public boolean isFileExists() {
        return fileExists;
    }

    public Long getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        return "LfcResponseCommand{" +
                "lengthToRead=" + lengthToRead +
                ", fileExists=" + fileExists +
                ", fileSize=" + fileSize +
                '}';
    }
}
