package stone.utils;

/**
 * One line for the pinpad printer: its text, font size and alignment, each sent as one digit.
 */
public class PrintObject {

    /**
     * These values index LINE_WIDTH in PrintReceiptProvider, so they must stay 0, 1 and 2 in this
     * order.
     */
    public static final int SMALL = 0;
    public static final int MEDIUM = 1;
    public static final int BIG = 2;

    /**
     * Only left and center are defined.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;

    private final String message;
    private final int size;
    private final int align;

    public PrintObject(String message, int size, int align) {
        this.message = message;
        this.size = size;
        this.align = align;
    }

    public String getMessage() {
        return message;
    }

    public int getSize() {
        return size;
    }

    public int getAlign() {
        return align;
    }
}
