package mobi.oneway.sdk.d;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expressions.
 */
public class r {

    /**
     * The group of the first match of regex in text, "" when there is none.
     */
    public static String a(String text, String regex, int group) {
        Matcher m = Pattern.compile(regex).matcher(text);
        if (m.find() && m.group(group) != null) {
            return m.group(group);
        }
        return "";
    }
}
