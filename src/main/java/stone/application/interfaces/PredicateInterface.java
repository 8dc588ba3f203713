package stone.application.interfaces;

/**
 * A single test applied to a value; implementations must handle a null argument.
 */
public interface PredicateInterface<T> {

    /**
     * Test the value with your predicate.
     *
     * @param value - any value, but keep in mind that in some circumstances
     *             we receive a null, be prepare for that.
     * @return true if logic result is true, false if instead.
     */
    boolean apply(T value);
}
