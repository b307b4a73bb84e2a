// Stand-in for the Weibo SDK's request parameters (the Weibo open API is an outside service).
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;

public class h {
	final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public void a(String key, long value) {
		values.put(key, value);
	}

	public void a(String key, String value) {
		values.put(key, value);
	}

	public void a(String key, Bitmap value) {
		values.put(key, value);
	}
}
