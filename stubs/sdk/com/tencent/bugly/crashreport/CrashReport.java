// Stand-in for the Bugly crash-report SDK's CrashReport (an outside crash service): reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
	public static void setUserId(String id) {
	}

	public static class UserStrategy {
		public UserStrategy(Context context) {
		}

		public void setAppChannel(String channel) {
		}
	}
}
