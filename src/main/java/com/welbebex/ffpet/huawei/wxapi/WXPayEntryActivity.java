package com.welbebex.ffpet.huawei.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.welbebex.ffpet.huawei.fftep;
import com.welbebex.pay.GamePay;

/**
 * Receives WeChat's pay result the way WXEntryActivity receives its callbacks, reports it to the
 * game through GamePay.payBack and then closes itself.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            final int paySucc = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0;
            fftep.APP.runOnGLThread(new Runnable() {
                public void run() {
                    GamePay.payBack(paySucc);
                }
            });
        }
        finish();
    }
}
