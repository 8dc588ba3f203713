/*
 * Subclass of IOException, so IOException handlers catch it too; the fixed serialVersionUID keeps
 * its serialized form stable across class changes.
 */
package stone.exception;

import java.io.IOException;

public class IncompatibleDeviceException extends IOException {
    private static final long serialVersionUID = 6886464865132157894L;

    public IncompatibleDeviceException(){
        super();
    }

    public IncompatibleDeviceException(String message){
        super(message);
    }
}
