package com.welbebex.ffpet.huawei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welbebex.ffpet.huawei.fftep;
import com.welbebex.ffpet.huawei.weixin.wxInteface;
import com.welbebex.pay.GamePay;

/**
 * Receives WeChat's pay result, reports it to the game through GamePay.payBack and then closes
 * itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxInteface.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxInteface.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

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
