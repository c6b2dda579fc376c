/*
 * Receives results that the WeChat SDK hands back to the app. Each launch or new intent is passed
 * to the shared wxInteface.wxApi, which calls onResp on this activity. onResp sorts the response
 * first by error code and then by request type. It forwards login codes and share or invite
 * outcomes to native callbacks, always on the game's GL thread through fftep.APP.runOnGLThread.
 * Which share callback fires depends on wxInteface.shareType, and the activity finishes after
 * every response.
 */
package com.welbebex.ffpet.huawei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welbebex.ffpet.huawei.fftep;
import com.welbebex.ffpet.huawei.weixin.wxInteface;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
 
	public static final String TAG = "cocos2d-x debug info";
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK's extras from the intent and dispatches them to onReq or
        // onResp on this handler.
        wxInteface.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override  
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see this newest intent when the running activity
        // is delivered another result.
        setIntent(intent);
        wxInteface.wxApi.handleIntent(intent, this);
    }


    @Override
    public void onResp(BaseResp resp) {
    	switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
        	switch (resp.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                        //得到登录时所获取的code
                		String code = ((SendAuth.Resp) resp).code;
                		// The native callbacks are posted to the GL thread rather than run on the
                		// UI thread that delivers onResp.
                		fftep.APP.runOnGLThread(new Runnable() {
        					public void run() {
        						wxLoginCB(code);
        					}
        				});
                        break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
	        			fftep.APP.runOnGLThread(new Runnable() {
							public void run() {
								// shareType 1 goes to the share callback and 2 to the invite
								// callback, and any other value sends nothing; success passes 1
								// here, and a cancel below passes 0.
								if(wxInteface.shareType == 1){
									wxShareCB(1);
								}else if(wxInteface.shareType == 2){
									wxInviteCB(1);
								}
							}
						});
	        			break;
                default:
                        break;
	        }
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        	switch (resp.getType()) {
	            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
        			fftep.APP.runOnGLThread(new Runnable() {
						public void run() {
							if(wxInteface.shareType == 1){
								wxShareCB(0);
							}else if(wxInteface.shareType == 2){
								wxInviteCB(0);
							}
						}
					});
        			 break;
	            default:
                    break;
        }
	         break;
        // Denied auth and every other error code end without any native callback.
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        	 break;
        default:  
             break;
        }  
        // Reached for every response, so the activity never outlives a single result.
        finish();
    }
    
    /**
     * Implemented in native code; wxShareCB and wxInviteCB take 1 for success and 0 for cancel.
     */
    public native static void wxLoginCB(String code);
	
	public native static void wxShareCB(int shareSucceed);
	
	public native static void wxInviteCB(int inviteSucceed);
}
