package stone.providers.commands.gpn;

/**
 * One PIN prompt of a GPN request: the shortest and longest PIN accepted and the message shown.
 */
public class GpnEntry {

    /**
     * Boxed, so a bound may be null. None of the fields can change after construction.
     */
    private final Long minimum;
    private final Long maximum;
    private final String message;

    public GpnEntry(Long minimum, Long maximum, String message) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.message = message;
    }

    public Long getMinimum() {
        return minimum;
    }

    public Long getMaximum() {
        return maximum;
    }

    public String getMessage() {
        return message;
    }
}
