/*
 * Builds a PRT print request for one print action. The constructor copies size, alignment and
 * message from the print object. getCommand writes the action value, then fields that depend on
 * the action: nothing for Begin and End, size, alignment and text for Print, image fields for
 * PrintImage, a step count for Step, and QR parameters plus text for PrintQrCode. Image and QR
 * layouts differ by pinpad manufacturer.
 */
package stone.providers.commands.prt;

import java.text.Normalizer;
import java.util.EmptyStackException;

import stone.providers.commands.CommandRequestAbstract;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stone.utils.PrintObject;

public class PrtRequestCommand extends CommandRequestAbstract {

    PrintAction printAction;
    private String message;

    /**
     * These fields are boxed, so unset values stay null. The int getters and the Print branch
     * unbox them and throw NullPointerException if they were never set.
     */
    private Integer size;
    private Integer alignment;
    private Integer horizontal;
    private Integer steps;
    private Integer qrCode;
    private PinpadObject pinpadObject;


    public PrtRequestCommand(PrintAction action, PrintObject printObject, PinpadObject pinpadObject) {
        this.commandId = "PRT";
        this.pinpadObject = pinpadObject;
        this.printAction = action;

        // With a null print object, message, size and alignment stay null. Only Begin, End and
        // Step can be built without them.
        if (printObject != null) {
            this.size = printObject.getSize();
            this.alignment = printObject.getAlign();
            this.message = printObject.getMessage();
        }
    }

    @Override
    public String getCommand() {
        addStringAtCommand(getCommandId());
        startCommandBlock();
        addIntAtCommand(printAction.getValue(), 1);


        switch (printAction) {
            case Begin:
            case End:
                break;
            case Print:
                addIntAtCommand(size, 1);
                addIntAtCommand(alignment, 1);
                // The length is that of the normalized text actually sent.
                addIntAtCommand(normalizeString(message).length(), 3);
                addStringAtCommand(normalizeString(message));
                break;
            case PrintImage: {
                // The manufacturer check decides the layout. One branch sends a fixed flag and the
                // other sends the value from getHorizontal, before the text length and the text.
                if (pinpadObject.getManufacter().equals(GlobalInformations.INGENICO)) {
                    addIntAtCommand(1, 1);// flag to selectImage
                    addIntAtCommand(normalizeString(message).length(), 3);
                    addStringAtCommand(normalizeString(message));
                } else {
                    addIntAtCommand(getHorizontal(), 4);
                    addIntAtCommand(normalizeString(message).length(), 3);
                    addStringAtCommand(normalizeString(message));
                }

                break;
            }
            case Step: {
                addIntAtCommand(getSteps(), 4);
                break;
            }
            case PrintQrCode:

                // The three fixed values differ by manufacturer. The QR text goes out as given,
                // without normalizing.
                if (pinpadObject.getManufacter().equals(GlobalInformations.INGENICO)) {
                    addIntAtCommand(3, 1);
                    addIntAtCommand(1, 1);
                    addIntAtCommand(3, 1);
                } else {
                    addIntAtCommand(4, 2);
                    addIntAtCommand(2, 1);
                    addIntAtCommand(55, 4);
                }

                addIntAtCommand(message.length(), 3);
                addStringAtCommand(message);
                break;

            default:
                throw new EmptyStackException();
        }

        stopCommandBlock();

        return this.command;
    }


    /**
     * With no horizontal set, the value depends on message: 15 for "ReprintStone" and 50 for any
     * other text. message must not be null in that case.
     */
    public int getHorizontal() {
        if (horizontal == null) {
            if (message.equals("ReprintStone"))
                return 15;
            else
                return 50;
        } else {
            return this.horizontal;
        }
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Throws NullPointerException if setSteps was never called, since steps is unboxed here.
     */
    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getQrCode() {
        return qrCode;
    }

    public void setQrCode(int qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public String toString() {
        return "PrtRequestCommand{" +
                "printAction=" + printAction +
                ", message='" + message + '\'' +
                ", size=" + size +
                ", alignment=" + alignment +
                ", horizontal=" + horizontal +
                ", steps=" + steps +
                ", qrCode=" + qrCode +
                '}';
    }

    /**
     * NFD splits accented letters into a base letter and a combining mark, and then every
     * non-ASCII character is removed. So "ação" becomes "acao", and characters with no ASCII base,
     * such as "€", vanish entirely.
     */
    public static String normalizeString(String stringToNormalize) {
        return Normalizer.normalize(stringToNormalize, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
    }


}
