package mobi.oneway.sdk.b;

import android.content.Context;

/**
 * Keeps the application context that the SDK's accessors read the device through.
 */
public class a {

    private static Context context;

    public static void a(Context context) {
        a.context = context.getApplicationContext();
    }

    /**
     * null until a(Context) has been called.
     */
    public static Context b() {
        return context;
    }
}
