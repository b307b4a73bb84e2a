// Stand-in for the QQ Connect SDK's entry object (QQ and its sign-in and share services are outside programs).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Each request starts the QQ app with the request's parameters as extras and tells whether it
 * could (false when the QQ app is not installed); the QQ app's answer is not handled here.
 */
public class c {
	private static final String QQ_PACKAGE = "com.tencent.mobileqq";

	private final String appId;

	private c(String appId) {
		this.appId = appId;
	}

	public static c a(String appId, android.content.Context context) {
		return new c(appId);
	}

	/** shares to QQ */
	public boolean a(Activity activity, Bundle params, b listener) {
		return start(activity, "shareToQQ", params);
	}

	/** shares to Qzone */
	public boolean b(Activity activity, Bundle params, b listener) {
		return start(activity, "shareToQzone", params);
	}

	/** asks the QQ app to log the user in with the given scope */
	public boolean a(Activity activity, String scope) {
		Bundle params = new Bundle();
		params.putString("scope", scope);
		return start(activity, "login", params);
	}

	private boolean start(Activity activity, String action, Bundle params) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
		if (intent == null) {
			return false;
		}
		intent.putExtras(params);
		intent.putExtra("qq_app_id", appId);
		intent.putExtra("qq_action", action);
		activity.startActivity(intent);
		return true;
	}
}
