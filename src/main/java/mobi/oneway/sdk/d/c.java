/*
 * Lists installed packages, fetches system services and tests whether a package exists, each
 * through the context held by mobi.oneway.sdk.b.a. Every method therefore needs that class's
 * a(Context) to have run first; without it they return null, an empty list or false rather than
 * throwing.
 */
package mobi.oneway.sdk.d;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * System services and installed packages, read through the SDK's context.
 */
public class c {

    /**
     * null without a context or when there is no such service.
     */
    public static Object a(String name) {
        Context context = mobi.oneway.sdk.b.a.b();
        return context == null ? null : context.getSystemService(name);
    }

    /**
     * One map (packageName, versionName, versionCode) per installed package whose system flag is
     * isSystem.
     */
    public static List<Map<String, Object>> a(boolean isSystem) {
        List<Map<String, Object>> list = new ArrayList<>();
        Context context = mobi.oneway.sdk.b.a.b();
        if (context == null) {
            return list;
        }
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            // A package whose applicationInfo is null counts as non-system, so it goes into the
            // a(false) list.
            boolean system = pi.applicationInfo != null
                    && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (system == isSystem) {
                Map<String, Object> m = new HashMap<>();
                m.put("packageName", pi.packageName);
                m.put("versionName", pi.versionName);
                // versionCode is the int field, so the map holds it boxed as an Integer, e.g.
                // 2680.
                m.put("versionCode", pi.versionCode);
                list.add(m);
            }
        }
        return list;
    }

    public static boolean b(String packageName) {
        Context context = mobi.oneway.sdk.b.a.b();
        if (context == null) {
            return false;
        }
        try {
            // Only the lookup's exception decides the answer; any found package gives true,
            // whatever its flags.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
