package com.bk.android.time.data;

import java.util.HashMap;

/**
 * 文件地址缓存: the network address each local file was uploaded to, kept for the process.
 */
public class RecordFlieNetUrlData {
	private static HashMap<String, String> urls;

	public static synchronized void init() {
		if (urls == null) {
			urls = new HashMap<String, String>();
		}
	}
}
