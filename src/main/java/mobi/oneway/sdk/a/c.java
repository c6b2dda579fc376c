/*
 * Static set of device, network and system readings, each exposed as a short-named getter. Many of
 * them return fallbacks such as -1, -2, null or "" instead of failing. Getters that need the
 * Context from mobi.oneway.sdk.b.a.b() check it for null first, and system services are fetched
 * through systemService and null-checked after the cast. Telephony and Wi-Fi values go through
 * telephonyValue and wifiValue, keyed by private enums, so adding a field means adding an enum
 * constant and a switch case. The static flag a_4 switches u() between a random UUID and
 * mobi.oneway.sdk.a.b.a().
 */
package mobi.oneway.sdk.a;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mobi.oneway.sdk.d.h;
import mobi.oneway.sdk.d.k;
import mobi.oneway.sdk.d.o;
import mobi.oneway.sdk.d.r;
import mobi.oneway.sdk.d.t;
import mobi.oneway.sdk.d.w;

public class c {

    /**
     * When true, u() returns a new random UUID on every call instead of mobi.oneway.sdk.a.b.a().
     */
    public static boolean a_4 = false;

    public static String A() {
        return h.a();
    }

    public static String B() {
        return h.b();
    }

    public static String C() {
        String basebandVersion = "";
        try {
            // SystemProperties is a hidden class, so its static get is reached by reflection. Any
            // failure returns "", while a missing property returns "no message".
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method m = cl.getMethod("get", String.class, String.class);
            basebandVersion = (String) m.invoke(null, "gsm.version.baseband", "no message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return basebandVersion;
    }

    public static String D() {
        String kernelVersionString = "";
        try {
            String content = k.b("/proc/version");
            // Group 1 of the pattern is the non-space token after "Linux version", e.g.
            // "4.14.117-perf" from "Linux version 4.14.117-perf (builder@host) ..."; any exception
            // leaves "".
            kernelVersionString = r.a(content, "Linux version\\s+(.+?)\\s", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kernelVersionString;
    }

    public static int E() {
        return t.a();
    }

    public static int F() {
        return t.b();
    }

    public static int G() {
        return t.c();
    }

    public static boolean H() {
        ConnectivityManager cm = (ConnectivityManager) systemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // True only when there is an active network and it is connected; without a
            // connectivity service the result is false.
            return info != null && info.isConnected();
        }
        return false;
    }

    public static String I() {
        return UUID.randomUUID().toString();
    }

    public static boolean J() {
        AudioManager am = (AudioManager) systemService(Context.AUDIO_SERVICE);
        return am != null && am.isWiredHeadsetOn();
    }

    /**
     * Returns -1 with no context and -2 with no audio service; otherwise the AudioManager ringer
     * mode: 0 silent, 1 vibrate, 2 normal.
     */
    public static int K() {
        if (mobi.oneway.sdk.b.a.b() == null) {
            return -1;
        }
        AudioManager am = (AudioManager) systemService(Context.AUDIO_SERVICE);
        if (am != null)
            return am.getRingerMode();
        else
            return -2;
    }


    /**
     * 获取屏幕亮度
     */
    public static int L() {
        if (mobi.oneway.sdk.b.a.b() == null) {
            return -1;
        }
        // The -1 default is what comes back when the brightness setting is absent.
        return Settings.System.getInt(mobi.oneway.sdk.b.a.b().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * 获取电量
     */
    public static float M() {
        Intent batteryInfoIntent = batteryIntent();
        if (batteryInfoIntent == null)
            return -1;
        // Gives a fraction rather than a percentage: level 45 with scale 100 returns 0.45.
        return (float) batteryInfoIntent.getIntExtra("level", -1)
                / batteryInfoIntent.getIntExtra("scale", -1);
    }

    /**
     * 获取充电状态
     */
    public static int N() {
        Intent batteryInfoIntent = batteryIntent();
        // status is a BatteryManager BATTERY_STATUS_* code, or -1 when there is no context or no
        // such extra.
        return batteryInfoIntent != null
                ? batteryInfoIntent.getIntExtra("status", -1)
                : -1;
    }

    public static long O() {
        // Looks up the MemTotal line of /proc/meminfo, whose figures are in kB, unlike Q(), which
        // returns bytes.
        return memInfo("(?i)MemTotal");
    }

    public static long P() {
        return memInfo("(?i)MemFree");
    }

    /**
     * 系统可用内存
     *
     * @return 系统可用内存(字节)，如果失败则返回-1
     */
    public static long Q() {
        ActivityManager am = (ActivityManager) systemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return -1;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so info must exist before the call.
        am.getMemoryInfo(info);
        return info.availMem;
    }


    public static boolean R() {
        return k.d("su");
    }

    private static Object systemService(String name) {
        return mobi.oneway.sdk.d.c.a(name);
    }

    private static TelephonyManager telephonyManager() {
        return (TelephonyManager) systemService(Context.TELEPHONY_SERVICE);
    }

    private static Intent batteryIntent() {
        if (mobi.oneway.sdk.b.a.b() == null) {
            return null;
        }
        // A null receiver makes registerReceiver return the sticky ACTION_BATTERY_CHANGED
        // broadcast without registering anything.
        return mobi.oneway.sdk.b.a.b().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * SDK版本
     */
    public static int a() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 手机当前音量大小
     */
    public static int a(int type) {
        if (mobi.oneway.sdk.b.a.b() == null) {
            return -1;
        }
        AudioManager am = (AudioManager) systemService(Context.AUDIO_SERVICE);
        if (am == null)
            return -2;
        // type is an AudioManager stream constant such as STREAM_MUSIC; -1 means no context and -2
        // means no audio service.
        return am.getStreamVolume(type);

    }

    public static long a(File dir) {
        return k.a(dir);
    }


    @Deprecated
    public static String a(String k, String v) {
        return System.getProperty(k, v);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String telephonyValue(TelephonyKey key) {
        String s = "";
        try {
            TelephonyManager tm = telephonyManager();
            // Without a telephony service the result is ""; a TelephonyManager getter may still
            // return null, which callers get as is.
            if (tm == null)
                return s;

            switch (key) {
                case IMSI:
                    s = tm.getSubscriberId();
                    break;
                case IMEI:
                    s = tm.getDeviceId();
                    break;
                case simSerialNumber:
                    s = tm.getSimSerialNumber();
                    break;
                case networkType:
                    // Numeric values are turned into strings here and parsed back by g() and n().
                    s = tm.getNetworkType() + "";
                    break;
                case networkOperator:
                    s = tm.getNetworkOperator();
                    break;
                case networkOperatorName:
                    s = tm.getNetworkOperatorName();
                    break;
                case simState:
                    s = tm.getSimState() + "";
                    break;
                case simOperator:
                    s = tm.getSimOperator();
                    break;
                case simOperatorName:
                    s = tm.getSimOperatorName();
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            o.c("exception on getting " + key.name() + ": " + t);
        }

        return s;
    }

    /**
     * Keys for telephonyValue; a constant without a case in its switch falls to default and yields
     * "".
     */
    private enum TelephonyKey {
        IMSI,
        IMEI,
        simSerialNumber,
        networkType,
        networkOperator,
        networkOperatorName,
        simOperator,
        simOperatorName,
        simState;
    }

    @SuppressLint("HardwareIds")
    private static String wifiValue(WifiKey key) {
        WifiManager wifiManager = (WifiManager) systemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        switch (key) {
            case SSID:
                // Android wraps UTF-8 SSIDs in double quotes, and stripQuotes() removes them, so
                // "\"Home\"" becomes "Home".
                return stripQuotes(info.getSSID());
            case BSSID:
                return info.getBSSID();
            case MAC:
                return info.getMacAddress();
            default:
                return "";
        }
    }

    // 去掉首尾的双引号
    private static String stripQuotes(String s) {
        if (s == null) {
            return "";
        } else if (s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        } else {
            return s;
        }
    }

    /**
     * Keys for wifiValue; only SSID goes through stripQuotes.
     */
    private enum WifiKey {
        MAC,
        SSID,
        BSSID
    }

    public static List<Map<String, Object>> a(boolean isSystem) {
        return mobi.oneway.sdk.d.c.a(isSystem);
    }

    public static boolean a(String packageName) {
        return mobi.oneway.sdk.d.c.b(packageName);
    }

    public static long b(File dir) {
        return k.b(dir);
    }


    public static String b() {
        return Build.VERSION.RELEASE;
    }

    public static String c() {
        return Build.MANUFACTURER;
    }

    public static String d() {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String e() {
        return Build.SERIAL;
    }

    /**
     * 获取设备相关信息
     */
    @SuppressLint("HardwareIds")
    public static String f() {
        return w.a("[", "]", ",",
                new Object[]{"Modal:" + Build.MODEL, "BOARD:" + Build.BOARD, "BOOTLOADER:" + Build.BOOTLOADER,
                "BRAND:" + Build.BRAND, "CPU_ABI:" + Build.CPU_ABI, "CPU_ABI2:\t" + Build.CPU_ABI2,
                "DEVICE:" + Build.DEVICE, "DISPLAY:" + Build.DISPLAY, "FINGERPRINT:" + Build.FINGERPRINT,
                "HARDWARE:" + Build.HARDWARE, "HOST:" + Build.HOST, "ID:" + Build.ID,
                "MANUFACTURER:" + Build.MANUFACTURER, "MODEL:" + Build.MODEL, "PRODUCT:" + Build.PRODUCT,
                "RADIO:" + Build.RADIO, "SERIAL:" + Build.SERIAL, "TYPE:" + Build.TYPE});
    }

    public static int g() {
        String s = telephonyValue(TelephonyKey.networkType);
        // An empty or null value (no service, or a failure) maps to -1; otherwise it is the
        // TelephonyManager network type, e.g. 13 for LTE.
        return TextUtils.isEmpty(s) ? -1 : Integer.valueOf(s);
    }

    public static String h() {
        return telephonyValue(TelephonyKey.networkOperator);
    }

    public static String i() {
        return telephonyValue(TelephonyKey.networkOperatorName);
    }

    public static String j() {
        return telephonyValue(TelephonyKey.simOperator);
    }

    public static String k() {
        return telephonyValue(TelephonyKey.simOperatorName);
    }

    public static String l() {
        return telephonyValue(TelephonyKey.IMSI);
    }

    public static String m() {
        return telephonyValue(TelephonyKey.simSerialNumber);
    }

    public static int n() {
        String s = telephonyValue(TelephonyKey.simState);
        // -1 when the value is unavailable; otherwise a TelephonyManager SIM_STATE_* value, such
        // as 5 for ready.
        return TextUtils.isEmpty(s) ? -1 : Integer.valueOf(s);
    }

    public static String o() {
        return telephonyValue(TelephonyKey.IMEI);
    }

    public static int p() {
        return t.d();
    }

    public static String q() {
        return wifiValue(WifiKey.MAC);
    }

    public static String r() {
        return wifiValue(WifiKey.SSID);
    }

    public static String s() {
        return wifiValue(WifiKey.BSSID);
    }


    @SuppressLint({"DefaultLocale", "HardwareIds"})
    public static String t() {
        String androidId = null;
        Context context = mobi.oneway.sdk.b.a.b();
        if (context != null) {
            try {
                // androidId stays null when there is no context or the lookup throws.
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return androidId;
    }

    public static String u() {
        return a_4 ? I() : mobi.oneway.sdk.a.b.a();
    }

    public static boolean v() {
        return mobi.oneway.sdk.a.b.b();
    }

    public static boolean w() {
        // Only checks that an adapter exists, not whether Bluetooth is switched on.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static String x() {
        SensorManager sm = (SensorManager) systemService(Context.SENSOR_SERVICE);
        if (sm == null) {
            return "";
        }
        // Every sensor's type is collected, duplicates included, and sorted ascending before the
        // join, so the same hardware always gives the same string.
        List<Sensor> list = sm.getSensorList(Sensor.TYPE_ALL);
        ArrayList<Integer> types = new ArrayList<>();
        for (Sensor s : list) {
            types.add(s.getType());
        }
        Collections.sort(types);
        return w.a("_", types);
    }

    public static boolean y() {
        return k.c();
    }

    public static boolean z() {
        // True only when background data is allowed and the active, connected network is Wi-Fi; a
        // missing connectivity or telephony service gives false.
        ConnectivityManager cm = (ConnectivityManager) systemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = telephonyManager();
        if (cm != null && tm != null) {
            NetworkInfo nwi = cm.getActiveNetworkInfo();
            if (nwi == null)
                return false;
            else if (cm.getBackgroundDataSetting() && nwi.isConnected()) {
                return nwi.getType() == ConnectivityManager.TYPE_WIFI && nwi.isConnected();
            }
        }
        return false;
    }

    private static long memInfo(String memInfoRegex) {
        // For MemTotal this builds "(?i)MemTotal:\s+(\d+)", whose group 1 is the number in a line
        // such as "MemTotal: 3809012 kB".
        String regex = memInfoRegex + ":\\s+(\\d+)";
        long result = -1;

        try {
            String content = k.b("/proc/meminfo");
            String memInfo = r.a(content, regex, 1);
            if (!TextUtils.isEmpty(memInfo)) {
                result = Long.parseLong(memInfo);
            } else {
                content = w.a(content, "(?i)MemTotal".equals(memInfoRegex) ? 0 : 1);
                memInfo = r.a(content, "\\d+", 0);
                if (!TextUtils.isEmpty(memInfo))
                    result = Long.parseLong(memInfo);
            }
        } catch (Throwable t) {
            o.c("getMemoryInfo " + memInfoRegex + " error: " + t.getMessage());
        }
        return result;
    }
}
