// Stand-in for the TalkingData analytics SDK (an outside analytics service): records nothing, logs when LOG_ON.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TCAgent {
	public static boolean LOG_ON;

	public static void init(Context context, String appId, String channel) {
		log("init " + channel);
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onResume(Activity activity) {
		log("resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		log("pause " + activity.getClass().getSimpleName());
	}

	private static void log(String text) {
		if (LOG_ON) {
			Log.d("TCAgent", text);
		}
	}
}
