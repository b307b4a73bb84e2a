// Stand-in for the Weibo SDK's request runner (the Weibo open API is an outside service).
package com.sina.weibo.sdk.net;

import android.util.Log;

public class a_2 {
	/** The open API is not reached from here: the request is logged, not sent. */
	public static void a(String url, h params, String method, g listener) {
		Log.w("WeiboRunner", method + " " + url + " not sent: " + params.values.keySet());
	}
}
