// Stand-in for the Weibo SDK's app API (Weibo and its sign-in and share services are outside programs).
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Requests start the Weibo app with the request as extras and tell whether they could (false when
 * the Weibo app is not installed). An authorisation is started for a result: the Weibo app answers
 * the activity that asked with RESULT_OK and the extras "weibo_access_token" and "weibo_uid", or
 * with RESULT_CANCELED.
 */
public class f {
	private static final String WEIBO_PACKAGE = "com.sina.weibo";
	private static final int AUTHORIZE_REQUEST = 32973;

	private final Context context;
	private final String appKey;

	f(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	private Intent weiboIntent() {
		return context.getPackageManager().getLaunchIntentForPackage(WEIBO_PACKAGE);
	}

	/** whether the Weibo app is installed */
	public boolean a() {
		return weiboIntent() != null;
	}

	/** registers the app key; false when the Weibo app is not installed */
	public boolean b() {
		return a();
	}

	/** sends a share request */
	public boolean a(g request) {
		Intent intent = weiboIntent();
		if (intent == null) {
			return false;
		}
		intent.putExtra("weibo_transaction", request.a);
		if (request.b != null && request.b.a != null) {
			intent.putExtra("weibo_title", request.b.a.g);
			intent.putExtra("weibo_text", request.b.a.d);
		}
		if (request.b != null && request.b.b != null) {
			intent.putExtra("weibo_url", request.b.b.h);
		}
		return start(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), "share");
	}

	/** asks the Weibo app to authorise the app, that is to log the user in */
	public boolean a(Activity activity) {
		Intent intent = weiboIntent();
		if (intent == null) {
			return false;
		}
		activity.startActivityForResult(intent.putExtra("weibo_app_key", appKey).putExtra("weibo_action", "authorize"),
				AUTHORIZE_REQUEST);
		return true;
	}

	/**
	 * The Weibo app's answer to an authorisation, as it comes back to the activity that asked: its
	 * token and uid; null when it was cancelled or the result is not Weibo's.
	 */
	public com.sina.weibo.sdk.auth.a_2 a(int requestCode, int resultCode, Intent data) {
		if (requestCode != AUTHORIZE_REQUEST || resultCode != Activity.RESULT_OK || data == null
				|| data.getStringExtra("weibo_access_token") == null || data.getStringExtra("weibo_uid") == null) {
			return null;
		}
		return new com.sina.weibo.sdk.auth.a_2(data.getStringExtra("weibo_access_token"), data.getStringExtra("weibo_uid"));
	}

	private boolean start(Context from, Intent intent, String action) {
		intent.putExtra("weibo_app_key", appKey);
		intent.putExtra("weibo_action", action);
		from.startActivity(intent);
		return true;
	}
}
