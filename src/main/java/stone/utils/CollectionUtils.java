package stone.utils;

import java.util.ArrayList;
import java.util.List;

import stone.application.interfaces.PredicateInterface;

public class CollectionUtils {

    /**
     * A new list with the items the predicate accepts, in their order.
     */
    public static <T> List<T> filter(List<T> items, PredicateInterface<T> predicate) {
        // items must not be null. Empty input gives a new empty list, and the result never shares
        // structure with items.
        List<T> accepted = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                accepted.add(item);
            }
        }
        return accepted;
    }
}
