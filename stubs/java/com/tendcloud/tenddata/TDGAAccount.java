/*
 * Stand-in for TalkingData game analytics (served by no registry here): reports each event and its
 * values through android.util.Log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i("TalkingData", "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setLevel(int level) {
		Log.i("TalkingData", "setLevel " + accountId + " " + level);
	}
}
