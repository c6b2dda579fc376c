/*
 * Test helpers that drive the app under Robolectric: start() launches whatever activity the
 * manifest marks as launcher, deliver() hands a WeChat response to an entry activity as an intent
 * with WeChat's message extras, and logs() reads back what was logged under a tag. Tests call
 * start() first, because the launcher's onCreate sets the static state that GamePay, wxInteface
 * and the SDK read.
 */
package com.welbebex;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and delivers what WeChat would. */
final class App {

    /** Starts the launcher activity that the manifest names, on a device whose ANDROID_ID is a1b2c3d4. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ANDROID_ID has to be written before the launch, since onCreate passes it to
        // setAccount; tests then expect "a1b2c3d4" in the logs.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taking the class from the launch intent makes the test follow the manifest rather than
        // naming the activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so onCreate has run when
        // this returns.
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** WeChat's callback to one of the app's exported entry activities, as the real SDK checks it. */
    static Activity deliver(Class<? extends Activity> target, BaseResp resp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An entry activity that isn't exported is reported as a failure here instead of being
        // started.
        if (!app.getPackageManager().getActivityInfo(new ComponentName(app, target), 0).exported) {
            throw new AssertionError(target + " is not exported");
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The checksum extra is built from the same content, SDK version and package as the other
        // extras, so these values must change together.
        Intent intent = new Intent(app, target).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, "com.tencent.mm"));
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // The messages come back in the order they were logged since the test began.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }
}
