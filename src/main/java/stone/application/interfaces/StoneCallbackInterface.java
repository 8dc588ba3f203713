/*
 * A pair of callbacks telling the caller whether an operation succeeded or failed.
 */
package stone.application.interfaces;

public interface StoneCallbackInterface {

    void onSuccess ();

    void onError ();
}
