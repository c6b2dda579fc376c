package mobi.oneway.sdk.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's ID: a random UUID made on first use and kept in SharedPreferences.
 */
public class b {

    private static boolean createdHere = false;

    public static synchronized String a() {
        SharedPreferences sp = mobi.oneway.sdk.b.a.b().getSharedPreferences("oneway_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("install_id", id).commit();
            createdHere = true;
        }
        return id;
    }

    /**
     * True when this process made the ID, that is on the install's first run.
     */
    public static boolean b() {
        a();
        return createdHere;
    }
}
