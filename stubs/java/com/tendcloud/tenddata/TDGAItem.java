/*
 * Stand-in for TalkingData game analytics (served by no registry here): reports each event and its
 * values through android.util.Log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {

	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		Log.i("TalkingData", "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
	}
}
