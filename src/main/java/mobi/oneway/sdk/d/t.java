/*
 * Reads the screen from the held application context's resources, looking the metrics up again on
 * each call so a configuration change shows on the next call; every value is -1 when no context
 * has been set.
 */
package mobi.oneway.sdk.d;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen: width and height in pixels, density dpi and orientation; -1 without a context.
 */
public class t {

    private static DisplayMetrics displayMetrics() {
        Context context = mobi.oneway.sdk.b.a.b();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static int a() {
        DisplayMetrics dm = displayMetrics();
        return dm == null ? -1 : dm.widthPixels;
    }

    public static int b() {
        DisplayMetrics dm = displayMetrics();
        return dm == null ? -1 : dm.heightPixels;
    }

    public static int c() {
        DisplayMetrics dm = displayMetrics();
        return dm == null ? -1 : dm.densityDpi;
    }

    public static int d() {
        Context context = mobi.oneway.sdk.b.a.b();
        // Orientation comes from the Configuration, not the DisplayMetrics, so it is one of
        // Configuration's ORIENTATION_ constants.
        return context == null ? -1 : context.getResources().getConfiguration().orientation;
    }
}
