/*
 * Static bridge between native game code and Java for payments and analytics. jniPay stores the
 * item type and hands the order JSON to wxInteface.orderPay; payBack later reports the result to
 * native code through jniPayBack, tagged with that stored payType. getPrice and getToolName map
 * the same item IDs (1–8 for packs and coins, 101–110 and 120–124 for in-game items) to a price
 * and a name, which TDPayInfo and jniBuyTool pass to the TDGA charge and purchase events. jniTJ
 * turns numbered game events into mission records. All state sits in static fields, so only one
 * pending payment type is tracked at a time.
 */
package com.welbebex.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.welbebex.ffpet.huawei.fftep;
import com.welbebex.ffpet.huawei.weixin.wxInteface;

import org.json.JSONException;

public class GamePay{
	/**
	 * Set only by the first init call; later calls keep the first Activity.
	 */
	public static Activity gameAct;
	
	public static int toolID = 0;		//道具ID
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	public static String orderID;	//订单ID
	/**
	 * Item ID of the pending payment; written by jniPay and read by TDPayInfo and payBack.
	 */
	public static int payType = 0;		//支付类型
	
	
	public static void init(Activity act){
		if(gameAct == null){
			gameAct = act;
		}
	}
	
	public static void jniPay(String strData, int type){
		// Stored before the order is placed so that payBack, called later, reports which item the
		// result belongs to.
		payType =type;
		
		try {
			wxInteface.orderPay(strData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void TDPayInfo()
	{
		String iapId = "";		
		int price = getPrice(payType);
		// IDs below 10 get two leading zeros and the rest get one, so 5 becomes "005" and 12
		// becomes "012".
		if(payType < 10)
			iapId = "00" + payType;
		else
			iapId = "0" + payType;
		// Overwrites orderID with "order" followed by the current millisecond count.
		orderID = buildTransaction("order");
		// price is passed as the money amount and price*100 as the virtual amount, so type 3
		// (price 10) records 10 CNY and 1000.
		TDGAVirtualCurrency.onChargeRequest(orderID, iapId, price, "CNY", price*100, "MMSDK");
	}
	
	public static void jniShare(int method)
	{
	}
	
	private static String buildTransaction(final String type) {
		 
        // A null type yields the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }	
	
	public static void jniTJ(int midType, int num, int result)
	{		
		// midType picks the event: 1 level entered, 2 level cleared, 3 level failed with a reason,
		// 4 element upgraded, 5 player level update.
		if (midType == 1)
		{
			TDGAMission.onBegin("进入关卡" + num);
		} 
		else if (midType == 2)
		{
			TDGAMission.onCompleted("完成关卡" + num);
		}
		else if (midType == 3)
		{
			// result indexes the five reasons below, and a value outside 0–4 records nothing.
			if (result < 0 || result > 4)
			{
				return;
			}
			String[] untask = {"退出", "目标未达成", "精灵等级低", "精灵被克制", "盒子装满了"};
			TDGAMission.onFailed("关卡" + num, untask[result]);
		}
		else if (midType == 4)
		{
			// num indexes uname, and index 0 is an empty name; for example, num 2 with result 3
			// records "风精灵 升级 3".
			if (num < 0 || num > 4)
			{
				return;
			}
			String[] uname = {"", "水精灵", "风精灵", "火精灵", "地精灵"};
			TDGAMission.onCompleted(uname[num] + " 升级 " + result);
		}
		else if (midType == 5)				//更新玩家等级
		{
			fftep.account.setLevel(num);
		}
	}
	
	public static void jniExit(int type)
	{
		// Ends the whole process, whatever type is passed.
		System.exit(0);
	}
	
	public static void jniMore(int itype){
	}
	
	public static void  	jniBuyTool(int toolID){
		String tool = "";	//购买的道具名称
		int number = 1;		//购买道具的个数
		int theCoin = 0;	//购买的钱数转换为国内货币人民币钱数
		// Price and name come from the same ID tables, and an unknown ID gives 0 and "".
		theCoin = getPrice(toolID);
		tool = getToolName(toolID);
		TDGAItem.onPurchase(tool,number, theCoin);
	}
	
	public static void paySuccess()
	{
		// Always reports success (1) for the payType last set by jniPay.
		payBack(1);
	}
	
	public static void payBack(int paySucc)
	{
		jniPayBack(payType, paySucc);
	}
	
	public static native void jniPayBack(int iType, int payRet);	
	
	
	/**
	 * An ID without a case returns 0; these cases must stay in step with getToolName.
	 */
	public static int getPrice(int payIndex){
		int price = 0;
		switch(payIndex){		
			/*礼包*/
			case 1:price = 4;break;		//小精灵的礼盒
			case 2:price = 8;break;		//限时礼包
			case 3:price = 10;break;	//精灵公主的馈赠
			case 4:price = 20;break;	//元素女神的宝藏	
			/*金币*/
			case  5:price = 2;break;		//300金币
			case  6:price = 5;break;		//750金币
			case  7:price = 10;break;		//1500金币
			case  8:price = 15;break;		//2250金币
			case  101:price = 150;break;	//冰冻	
			case  102:price = 300;break;	//护盾	
			case  103:price = 150;break;	//重新排列
			case  104:price = 300;break;	//格子+1
			case  105:price = 300;break;	//魔法棒
			case  106:price = 300;break;	//木偶消失
			case  107:price = 300;break;	//汉堡
			case  108:price = 150;break;	//可乐
			case  109:price = 2250;break;	//格子永久加1
			case  110:price = 3000;break;	//格子永久加2
			case 120:price = 150;break;		//体力+1						
			case 121:price = 225;break;		//骰子+3						
			case 122:price = 150;break;		//复活						
			case 123:price = 300;break;		//钥匙+3						
			case 124:price = 600;break;		//经验5000	
		}
		return price;
	}
	
	/**
	 * An ID without a case returns an empty string.
	 */
	public static String getToolName(int toolID){
		String tool = "";
		switch(toolID){
			/*礼包*/
			case 1:tool = "小精灵的礼盒";break;		//小精灵的礼盒
			case 2:tool = "限时礼包";break;		//限时礼包
			case 3:tool = "精灵公主的馈赠";break;		//精灵公主的馈赠
			case 4:tool = "元素女神的宝藏";break;	//元素女神的宝藏	
			/*金币*/
			case  5:tool = "金币300";break;		//300金币
			case  6:tool = "金币750";break;		//750金币
			case  7:tool = "金币1500";break;	//1500金币
			case  8:tool = "金币2250";break;	//2250金币
			case  101:tool = "冰冻";break;			//冰冻	
			case  102:tool = "护盾";break;			//护盾
			case  103:tool = "重新排列";break;		//重新排列
			case  104:tool = "格子+1";break;		//格子+1
			case  105:tool = "魔法棒";break;		//魔法棒
			case  106:tool = "木偶消失";break;		//木偶消失
			case  107:tool = "汉堡";break;			//汉堡
			case  108:tool = "可乐";break;			//可乐
			case  109:tool = "格子永久加1";break;	//格子永久加1
			case  110:tool = "格子永久加2";break;		//格子永久加2
			case 120:tool = "体力+1";break;			//体力+1						
			case 121:tool = "骰子+3";break;			//骰子+3						
			case 122:tool = "复活";break;			//复活						
			case 123:tool = "钥匙+3";break;			//钥匙+3						
			case 124:tool = "经验5000";break;		//经验5000							
		}
		return tool;
	}
	
}
