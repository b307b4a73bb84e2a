// Stand-in for the WeChat SDK's API factory and API (the WeChat app is an outside program).
package com.tencent.mm.sdk.f;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.f;
import com.tencent.mm.sdk.modelmsg.g;

/**
 * Both factories give the same API object. Requests start the WeChat app with the request's
 * type and transaction (and an authorization request's state) as extras; replies come back as an
 * Intent handed to a(Intent, b).
 */
public class c implements a_2 {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private final Context context;
	private String appId;

	private c(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public static a_2 a(Context context, String appId) {
		return new c(context, appId);
	}

	public static c a(Context context, String appId, boolean checkSignature) {
		return new c(context, appId);
	}

	private Intent wechatIntent() {
		return context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
	}

	@Override
	public boolean a(String appId) {
		this.appId = appId;
		return wechatIntent() != null;
	}

	@Override
	public boolean a(com.tencent.mm.sdk.d.a_2 request) {
		Intent intent = wechatIntent();
		if (intent == null) {
			return false;
		}
		intent.putExtra("wx_app_id", appId);
		intent.putExtra("wx_type", request.a());
		intent.putExtra("wx_transaction", request.a);
		if (request instanceof f) {
			// An authorization request's state, which the reply carries back.
			intent.putExtra("wx_state", ((f) request).d);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/**
	 * Hands a reply carried by the intent to the handler; an authorization reply carries a code.
	 * @return false when the intent carries no reply
	 */
	public boolean a(Intent intent, b handler) {
		if (intent == null || !intent.hasExtra("wx_err_code")) {
			return false;
		}
		com.tencent.mm.sdk.d.b response = new com.tencent.mm.sdk.d.b();
		if (intent.hasExtra("wx_code")) {
			g auth = new g();
			auth.e = intent.getStringExtra("wx_code");
			auth.f = intent.getStringExtra("wx_state");
			response = auth;
		}
		response.a = intent.getIntExtra("wx_err_code", 0);
		response.b = intent.getStringExtra("wx_err_str");
		handler.a(response);
		return true;
	}
}
