package mobi.oneway.sdk.d;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's language and time zone.
 */
public class h {

    public static String a() {
        return Locale.getDefault().getLanguage();
    }

    public static String b() {
        return TimeZone.getDefault().getID();
    }
}
