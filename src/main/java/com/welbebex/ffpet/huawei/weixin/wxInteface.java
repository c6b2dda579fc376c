package com.welbebex.ffpet.huawei.weixin;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the WeChat API object and the share type shared with WXEntryActivity, and starts WeChat
 * pay.
 */
public class wxInteface {

	/** The game's WeChat AppID; put the one from the WeChat open platform here. */
	public static final String APP_ID = "wx0000000000000000";

	public static IWXAPI wxApi;

	/** 1 for a share, 2 for an invite: chooses the native callback for a send result. */
	public static int shareType = 0;

	/**
	 * Sends WeChat's app-pay request for an order that the game's server prepared; a missing field
	 * throws before anything is sent.
	 */
	public static void orderPay(String strData) throws JSONException {
		JSONObject json = new JSONObject(strData);
		PayReq req = new PayReq();
		req.appId = json.getString("appid");
		req.partnerId = json.getString("partnerid");
		req.prepayId = json.getString("prepayid");
		req.packageValue = json.getString("package");
		req.nonceStr = json.getString("noncestr");
		req.timeStamp = json.getString("timestamp");
		req.sign = json.getString("sign");
		wxApi.sendReq(req);
	}
}
