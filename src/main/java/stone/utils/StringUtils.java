package stone.utils;

public class StringUtils {

    /**
     * True for null and for text made only of blanks, as a pinpad leaves an unused field.
     */
    public static boolean isEmpty(String text) {
        // trim removes every character up to U+0020, so "\t \n" counts as empty too.
        return text == null || text.trim().isEmpty();
    }
}
