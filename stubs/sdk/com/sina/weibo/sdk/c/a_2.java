// Stand-in for the Weibo SDK's log helper.
package com.sina.weibo.sdk.c;

import android.util.Log;

public class a_2 {
	/** logs an error */
	public static void c(String tag, String msg) {
		Log.e(tag, msg);
	}
}
