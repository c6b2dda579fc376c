/*
 * Checks the WeChat paths end to end: login, share and invite responses delivered to
 * WXEntryActivity, and a pay order sent through GamePay.jniPay whose result comes back through
 * WXPayEntryActivity. What reaches the game is read from messages logged under "cocos2dcpp", and
 * outgoing requests from a proxy put in place of wxInteface.wxApi after the launcher created the
 * real one.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welbebex.ffpet.huawei.weixin.wxInteface;
import com.welbebex.ffpet.huawei.wxapi.WXEntryActivity;
import com.welbebex.ffpet.huawei.wxapi.WXPayEntryActivity;
import com.welbebex.pay.GamePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /**
     * Filled by the proxy in start(); JUnit makes a new instance for each test, so the list starts
     * empty every time.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Before
    public void start() throws Exception {
        App.start();
        // Sees what the game sends to WeChat; everything else goes to the real SDK object.
        IWXAPI real = wxInteface.wxApi;
        // The proxy must be installed after App.start(), since onCreate assigns wxApi and would
        // replace it.
        wxInteface.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    // Every call, sendReq included, still goes on to the real object, so the SDK
                    // behaves as it would without the proxy.
                    return method.invoke(real, args);
                });
    }

    /**
     * Sets errCode and returns the same object typed as its own class, so a response can be built
     * and delivered in one expression.
     */
    private static <T extends BaseResp> T resp(T resp, int errCode) {
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void loginCodeReachesGameAndEntryAlwaysCloses() throws Exception {
        SendAuth.Resp resp = resp(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK);
        resp.code = "code-42";
        // isFinishing() shows the entry activity called finish() after handling the login.
        assertTrue(App.deliver(WXEntryActivity.class, resp).isFinishing());
        // Denied and cancelled logins report nothing.
        for (int err : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            assertTrue(App.deliver(WXEntryActivity.class, resp(new SendAuth.Resp(), err)).isFinishing());
        }
        // Only the ERR_OK login reaches the game, carrying its code.
        assertEquals(Collections.singletonList("wxLoginCB(code-42)"), App.logs("cocos2dcpp"));
    }

    @Test
    public void shareAndInviteResultsFollowShareType() throws Exception {
        // shareType is read when the response arrives, so it is set before each pair; ERR_OK
        // reports 1 and a cancel 0.
        wxInteface.shareType = 1;
        App.deliver(WXEntryActivity.class, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        App.deliver(WXEntryActivity.class, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        wxInteface.shareType = 2;
        App.deliver(WXEntryActivity.class, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        App.deliver(WXEntryActivity.class, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        wxInteface.shareType = 0;
        // With shareType 0 the response matches neither callback and logs nothing, which is why
        // only four entries are expected.
        App.deliver(WXEntryActivity.class, resp(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals(Arrays.asList("wxShareCB(1)", "wxShareCB(0)", "wxInviteCB(1)", "wxInviteCB(0)"),
                App.logs("cocos2dcpp"));
    }

    @Test
    public void payOrderGoesToWeChatAndItsAnswerBackToGame() throws Exception {
        // An order with a field missing sends nothing.
        GamePay.jniPay("{\"appid\":\"wxapp\",\"partnerid\":\"1900\",\"package\":\"Sign=WXPay\"}", 3);
        assertEquals(0, sent.size());
        GamePay.jniPay("{\"appid\":\"wxapp\",\"partnerid\":\"1900\",\"prepayid\":\"wx201\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n0nce\",\"timestamp\":1700000000,\"sign\":\"S1G\"}", 3);
        PayReq req = (PayReq) sent.get(0);
        // The numeric timestamp comes back as the string "1700000000", since JSONObject.getString
        // converts numbers to text.
        assertEquals(Arrays.asList("wxapp", "1900", "wx201", "Sign=WXPay", "n0nce", "1700000000", "S1G"),
                Arrays.asList(req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));

        assertTrue(App.deliver(WXPayEntryActivity.class, resp(new PayResp(), BaseResp.ErrCode.ERR_OK)).isFinishing());
        App.deliver(WXPayEntryActivity.class, resp(new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        // The 3 given to jniPay reappears with each result, 1 for ERR_OK and 0 for the cancel,
        // following WXPayEntryActivity's paySucc.
        assertEquals(Arrays.asList("jniPayBack(3, 1)", "jniPayBack(3, 0)"), App.logs("cocos2dcpp"));
    }
}
