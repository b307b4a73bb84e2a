package com.bk.android.time.model;

import com.bk.android.app.BaseApp;

/**
 * The app's strings, and the main thread, for code that holds no Context.
 */
public class ResourceStrings {

	public static String getString(int resId, Object... args) {
		if (args.length == 0) {
			return BaseApp.getAppContext().getString(resId);
		}
		return BaseApp.getAppContext().getString(resId, args);
	}

	public static void post(Runnable runnable) {
		BaseApp.getHandler().post(runnable);
	}
}
