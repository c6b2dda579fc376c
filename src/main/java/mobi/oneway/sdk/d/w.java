/*
 * Joins items into text through String.valueOf, so a null item appears as "null", and picks single
 * lines out of text.
 */
package mobi.oneway.sdk.d;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Joining and splitting text.
 */
public class w {

    public static String a(String prefix, String suffix, String separator, Object[] items) {
        // For example a("[", "]", ",", {1, "x"}) gives "[1,x]".
        return prefix + a(separator, Arrays.asList(items)) + suffix;
    }

    public static String a(String separator, List<?> items) {
        return items.stream().map(String::valueOf).collect(Collectors.joining(separator));
    }

    /**
     * Line index of text, "" past the end.
     */
    public static String a(String text, int index) {
        // split drops trailing empty strings, so for "a\n\n" there is one line and index 1 gives
        // "".
        String[] lines = text.split("\n");
        return index >= 0 && index < lines.length ? lines[index] : "";
    }
}
