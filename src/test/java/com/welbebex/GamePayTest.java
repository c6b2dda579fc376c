/*
 * Checks what GamePay reports to analytics and how it exits. Each test starts the launcher, then
 * reads the messages logged under "TalkingData", leaving out the first one, which is the
 * launcher's setAccount. Expected texts carry the item, level and mission names as GamePay sends
 * them.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welbebex.pay.GamePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamePayTest {

    @Before
    public void start() throws Exception {
        App.start();
    }

    /** What the game reported to TalkingData after the start's setAccount. */
    private static List<String> tracked() {
        List<String> logs = App.logs("TalkingData");
        // Index 0 of the result is the first event logged by the test itself.
        return logs.subList(1, logs.size());
    }

    @Test
    public void chargeRequestCarriesPayTypePriceAndOrder() {
        // Two charge requests; orderID is read only after the second, so it holds that order's ID
        // and the first request is matched by pattern instead.
        GamePay.payType = 6;
        GamePay.TDPayInfo();
        GamePay.payType = 101;
        GamePay.TDPayInfo();
        List<String> logs = tracked();
        // Pay type 101 is expected as "0101" with 150.0 CNY and 15000.0 virtual currency, type 6
        // as "006" with 5.0 and 500.0, a ratio of 100 in both.
        assertEquals("onChargeRequest " + GamePay.orderID + " 0101 150.0 CNY 15000.0 MMSDK", logs.get(1));
        assertTrue(logs.get(0), logs.get(0).matches("onChargeRequest order\\d+ 006 5\\.0 CNY 500\\.0 MMSDK"));
    }

    @Test
    public void levelsMissionsAndPlayerLevelAreTracked() {
        // The first five calls are each expected to log exactly one event, in order: begin,
        // complete and fail for level 3, a named upgrade to 7, and setLevel 12 on the account.
        GamePay.jniTJ(1, 3, 0);
        GamePay.jniTJ(2, 3, 0);
        GamePay.jniTJ(3, 3, 1);
        GamePay.jniTJ(4, 2, 7);
        GamePay.jniTJ(5, 12, 0);
        // Out-of-range values are dropped.
        GamePay.jniTJ(3, 3, 5);
        GamePay.jniTJ(3, 3, -1);
        GamePay.jniTJ(4, 5, 1);
        GamePay.jniTJ(4, -1, 1);
        // Type 6 is outside the handled types and logs nothing.
        GamePay.jniTJ(6, 1, 1);
        assertEquals(Arrays.asList("onBegin 进入关卡3", "onCompleted 完成关卡3", "onFailed 关卡3 目标未达成",
                "onCompleted 风精灵 升级 7", "setLevel a1b2c3d4 12"), tracked());
    }

    @Test
    public void purchasesAreTrackedWithNameAndPrice() {
        GamePay.jniBuyTool(101);
        // An unknown tool ID still logs a purchase, with an empty name and price 0.0.
        GamePay.jniBuyTool(999);
        assertEquals(Arrays.asList("onPurchase 冰冻 1 150.0", "onPurchase  1 0.0"), tracked());
    }

    @Test
    public void exitEndsTheProcess() {
        int[] status = {-1};
        // A SecurityManager that refuses exit lets the test read the status passed to System.exit
        // without the JVM ending; checkPermission allows everything else, including clearing the
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit refused in test");
            }
        });
        try {
            // jniExit(2) is expected to exit with status 0, not with its argument.
            GamePay.jniExit(2);
            fail("jniExit returned");
        } catch (SecurityException expected) {
            assertEquals(0, status[0]);
        } finally {
            System.setSecurityManager(null);
        }
    }
}
