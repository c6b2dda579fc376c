/*
 * Starts the launcher once and checks the static state its onCreate leaves: the activity in
 * fftep.APP, GamePay's activity, the WeChat API, the analytics account, the SDK's application
 * context and the setAccount log carrying the device's ANDROID_ID.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welbebex.ffpet.huawei.fftep;
import com.welbebex.ffpet.huawei.weixin.wxInteface;
import com.welbebex.pay.GamePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSetsUpGameWeChatAnalyticsAndAdSdk() throws Exception {
        Activity act = App.start();
        assertSame(act, fftep.APP);
        assertTrue(GamePay.gameAct instanceof fftep);
        assertNotNull(wxInteface.wxApi);
        assertNotNull(fftep.account);
        assertSame(act.getApplicationContext(), mobi.oneway.sdk.b.a.b());
        assertEquals("setAccount a1b2c3d4", App.logs("TalkingData").get(0));
    }
}
