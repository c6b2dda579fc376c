/*
 * Checks the accessors of mobi.oneway.sdk.a.c against device state set through Robolectric
 * shadows, one test per group: build and locale, telephony, network and Wi-Fi, audio and screen,
 * battery, memory and storage, identifiers, installed packages and sensors. Each test starts the
 * launcher first, because its onCreate hands the SDK the application context. Most tests set a
 * value through a shadow and expect the matching accessor to return it unchanged.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import mobi.oneway.sdk.a.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/** mobi.oneway.sdk.a.c's accessors, by group, on a device whose state the shadows set. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Without this launch mobi.oneway.sdk.b.a.b() would return null and the context-based
        // readers would fall back to their null, -1 or false answers.
        App.start();
    }

    @Test
    public void buildAndSystem() {
        ShadowBuild.setModel("P40");
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setVersionRelease("15");
        ShadowSystemProperties.override("gsm.version.baseband", "BB-21C");
        // The JVM's default Locale and TimeZone are saved here and restored in finally, so a
        // failed assertion doesn't leave the Chinese locale and Shanghai zone for later tests.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        Locale.setDefault(Locale.CHINA);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // The expected list lines up with the accessor list: c.b(), c.c() and c.d() are
            // expected to return the release, manufacturer and model set above, c.A() and c.B()
            // the language "zh" and the zone ID, and c.C() the overridden baseband property.
            assertEquals(Arrays.asList(35, "15", "HUAWEI", "P40", Build.SERIAL, "zh", "Asia/Shanghai", "BB-21C"),
                    Arrays.asList(c.a(), c.b(), c.c(), c.d(), c.e(), c.A(), c.B(), c.C()));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
        // Only the ends of c.f() are checked, since its middle holds Build fields the test doesn't
        // set.
        assertTrue(c.f(), c.f().startsWith("[Modal:P40,BOARD:") && c.f().endsWith(",TYPE:" + Build.TYPE + "]"));
        assertEquals(System.getProperty("os.version"), c.D());
        // For a property that exists, the two-argument c.a is expected to return its value, not
        // the default "none".
        assertEquals(System.getProperty("java.version"), c.a("java.version", "none"));
    }

    @Test
    public void telephony() {
        // Each shadow setter feeds one accessor and the expected list follows the same order; 13
        // and 5 are the int values of NETWORK_TYPE_LTE and SIM_STATE_READY.
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(tm).setNetworkOperator("46000");
        shadowOf(tm).setNetworkOperatorName("CMCC");
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setSimOperatorName("CUCC");
        shadowOf(tm).setSubscriberId("460001234");
        shadowOf(tm).setSimSerialNumber("8986");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setDeviceId("86753");
        assertEquals(Arrays.asList(13, "46000", "CMCC", "46001", "CUCC", "460001234", "8986", 5, "86753"),
                Arrays.asList(c.g(), c.h(), c.i(), c.j(), c.k(), c.l(), c.m(), c.n(), c.o()));
        // Without the permission the IDs are "" and the error is logged.
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("", c.o());
        // get(0) is the first "OnewaySdk" message of the test, so this relies on none of the
        // earlier calls in this test having logged.
        assertTrue(App.logs("OnewaySdk").get(0).startsWith("exception on getting IMEI"));
        // Without a telephony service the numeric values are -1.
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(Arrays.asList(-1, -1), Arrays.asList(c.g(), c.n()));
    }

    @Test
    public void networkAndWifi() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Background data is switched on first so c.z() can be true; turning only that setting off
        // then makes c.z() false.
        shadowOf(cm).setBackgroundDataSetting(true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setMacAddress("02:00:00:00:00:02");
        // The shadowed WifiManager returns this WifiInfo, whose MAC, SSID and BSSID are expected
        // from c.q(), c.r() and c.s().
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        assertTrue(c.H() && c.z());
        shadowOf(cm).setBackgroundDataSetting(false);
        assertFalse(c.z());
        assertEquals(Arrays.asList("02:00:00:00:00:02", "Home", "02:00:00:00:00:01"), Arrays.asList(c.q(), c.r(), c.s()));
        // With no active network neither c.H() nor c.z() may be true.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(c.H() || c.z());
    }

    @Test
    public void audioAndScreen() {
        AudioManager am = app.getSystemService(AudioManager.class);
        // Volume 6, vibrate mode, a wired headset and brightness 120 are expected back from
        // c.a(STREAM_MUSIC), c.K(), c.J() and c.L().
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        am.setWiredHeadsetOn(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        // 400 by 700 dp at xhdpi, 320 dpi or a factor of 2, gives the expected 800 by 1400 pixels
        // and density 320, and port gives ORIENTATION_PORTRAIT.
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-port-xhdpi");
        assertEquals(Arrays.asList(6, true, AudioManager.RINGER_MODE_VIBRATE, 120, 800, 1400, 320,
                        Configuration.ORIENTATION_PORTRAIT),
                Arrays.asList(c.a(AudioManager.STREAM_MUSIC), c.J(), c.K(), c.L(), c.E(), c.F(), c.G(), c.p()));
    }

    @Test
    public void battery() {
        // A sticky broadcast stays available after it is sent, so later reads see it; level 45
        // over scale 100 is the 0.45 expected from c.M().
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45)
                .putExtra("scale", 100).putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(0.45f, c.M(), 1e-6);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, c.N());
    }

    @Test
    public void memoryStorageAndRoot() {
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // Only availMem is set, so c.Q() must return exactly it, while c.O() and c.P() are only
        // checked as positive with c.P() no larger than c.O().
        mem.availMem = 123456789L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mem);
        assertEquals(123456789L, c.Q());
        assertTrue(c.O() > 0 && c.P() > 0 && c.P() <= c.O());

        File dir = app.getFilesDir();
        // registerStats takes block counts, 100 total, 50 free and 40 available; the expected
        // bytes assume 4096-byte blocks, e.g. 100 * 4096 = 409600 total.
        ShadowStatFs.registerStats(dir, 100, 50, 40);
        assertEquals(100L * 4096, c.a(dir));
        assertEquals(40L * 4096, c.b(dir));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(c.y());

        // The expected answer is worked out from the PATH of the machine running the test, so the
        // test holds whether or not su is present there.
        boolean su = false;
        for (String d : System.getenv("PATH").split(File.pathSeparator)) {
            su |= new File(d, "su").canExecute();
        }
        assertEquals(su, c.R());
    }

    @Test
    public void identifiers() {
        // This is the ANDROID_ID App.start() wrote.
        assertEquals("a1b2c3d4", c.t());
        String id = c.u();
        // Two calls give the same ID, and it is the one stored under install_id in the
        // "oneway_sdk" preferences.
        assertEquals(id, c.u());
        assertEquals(id, app.getSharedPreferences("oneway_sdk", Context.MODE_PRIVATE).getString("install_id", null));
        assertTrue(c.v());
        // With the static field c.a_4 set, two calls are expected to give different IDs; finally
        // clears it so the flag can't leak into other tests.
        c.a_4 = true;
        try {
            assertNotEquals(c.u(), c.u());
        } finally {
            c.a_4 = false;
        }
    }

    @Test
    public void installedApps() {
        // One user package with a name and version, and one whose applicationInfo has FLAG_SYSTEM,
        // so the two lists must separate them.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.versionName = "8.0.50";
        wx.versionCode = 2680;
        wx.applicationInfo = new ApplicationInfo();
        PackageInfo sys = new PackageInfo();
        sys.packageName = "com.android.phone";
        sys.applicationInfo = new ApplicationInfo();
        sys.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(wx);
        shadowOf(app.getPackageManager()).installPackage(sys);

        // The HashMaps print as key=value, which is what the contains checks look for.
        String user = c.a(false).toString();
        assertTrue(user, user.contains("packageName=com.tencent.mm") && user.contains("versionName=8.0.50")
                && user.contains("versionCode=2680") && !user.contains("com.android.phone"));
        assertTrue(c.a(true).toString().contains("packageName=com.android.phone"));
        // c.a(String) is expected true for the package installed above and false for one never
        // installed.
        assertTrue(c.a("com.tencent.mm"));
        assertFalse(c.a("com.example.absent"));
    }

    @Test
    public void sensorsAndBluetooth() {
        SensorManager sm = app.getSystemService(SensorManager.class);
        // 1 and 4 are the type constants of the accelerometer and gyroscope, so "1_4" lists them
        // by type in ascending order, not in the order they were added.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        assertEquals("1_4", c.x());
        assertTrue(c.w());
    }
}
