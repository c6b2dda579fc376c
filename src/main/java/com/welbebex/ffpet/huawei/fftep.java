package com.welbebex.ffpet.huawei;

import android.os.Bundle;
import android.provider.Settings;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TDGAAccount;
import com.welbebex.ffpet.huawei.weixin.wxInteface;
import com.welbebex.pay.GamePay;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: keeps itself for the WeChat and pay callbacks and sets up the
 * WeChat API, the TalkingData account and the ad SDK's context.
 */
public class fftep extends Cocos2dxActivity {

	public static fftep APP;
	public static TDGAAccount account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		APP = this;
		GamePay.init(this);
		mobi.oneway.sdk.b.a.a(this);

		wxInteface.wxApi = WXAPIFactory.createWXAPI(this, wxInteface.APP_ID);
		wxInteface.wxApi.registerApp(wxInteface.APP_ID);

		account = TDGAAccount.setAccount(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
