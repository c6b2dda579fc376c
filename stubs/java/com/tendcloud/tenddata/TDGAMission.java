/*
 * Stand-in for TalkingData game analytics (served by no registry here): reports each event and its
 * values through android.util.Log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {

	public static void onBegin(String missionId) {
		Log.i("TalkingData", "onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i("TalkingData", "onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i("TalkingData", "onFailed " + missionId + " " + cause);
	}
}
