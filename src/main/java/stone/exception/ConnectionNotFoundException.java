/*
 * Subclass of IOException, so existing IOException handlers also catch it; both constructors only
 * forward to the parent.
 */
package stone.exception;

import java.io.IOException;

/**
 * Exceção de conexão não encontrada.
 */
public class ConnectionNotFoundException extends IOException {

    public ConnectionNotFoundException(){
        super();
    }

    public ConnectionNotFoundException(String message) {
        super(message);
    }


}
