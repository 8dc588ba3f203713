/*
 * A pair of callbacks, one for a positive button choice and one for a negative button choice.
 */
package stone.application.interfaces;

public interface GenericButtonsInterface {

    public void doInPositive ();

    public void doInNegative ();
}
