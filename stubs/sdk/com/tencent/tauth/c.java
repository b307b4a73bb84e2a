// Stand-in for the QQ Connect SDK's entry object (QQ and its sign-in and share services are outside programs).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request starts the QQ app with the request's parameters as extras and tells whether it
 * could (false when the QQ app is not installed). A log-in is started for a result: the QQ app
 * answers the activity that asked with RESULT_OK and its answer, a JSON text in the extra
 * "qq_response", or with RESULT_CANCELED.
 */
public class c {
	private static final String QQ_PACKAGE = "com.tencent.mobileqq";
	private static final int LOGIN_REQUEST = 11101;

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

	/**
	 * Hands the QQ app's answer to a log-in, as it comes back to the activity that asked, to the
	 * listener; a cancelled log-in or an answer that is not QQ's reaches nothing.
	 */
	public void a(int requestCode, int resultCode, Intent data, b listener) {
		if (requestCode != LOGIN_REQUEST || resultCode != Activity.RESULT_OK || data == null
				|| data.getStringExtra("qq_response") == null) {
			return;
		}
		try {
			listener.a(new JSONObject(data.getStringExtra("qq_response")));
		} catch (JSONException e) {
			// not an answer of the QQ app
		}
	}

	private boolean start(Activity activity, String action, Bundle params) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
		if (intent == null) {
			return false;
		}
		intent.putExtras(params);
		intent.putExtra("qq_app_id", appId);
		intent.putExtra("qq_action", action);
		if ("login".equals(action)) {
			activity.startActivityForResult(intent, LOGIN_REQUEST);
		} else {
			activity.startActivity(intent);
		}
		return true;
	}
}
