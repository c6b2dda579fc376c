/*
 * Logs every SDK message at error level under the tag "OnewaySdk", which the tests read back.
 */
package mobi.oneway.sdk.d;

import android.util.Log;

/**
 * The SDK's log.
 */
public class o {

    public static void c(String msg) {
        Log.e("OnewaySdk", msg);
    }
}
