/*
 * Activity that receives the SDK callbacks. onCreate gets an API object from c.a and passes it the
 * launching intent and this activity, and any exception there finishes the activity. The request
 * callback finishes only for type 4. The response callback may broadcast action_login_wx inside
 * this app, and it finishes the activity on every path.
 */
package com.bk.android.assistant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.share.BaseShareHelper;
import com.bk.android.time.weixin.WeixinAuthHelper;
import com.bk.android.util.Logger;
import com.tencent.mm.sdk.d.a_2;
import com.tencent.mm.sdk.f.b;
import com.tencent.mm.sdk.f.c;
import com.tencent.mm.sdk.modelmsg.g;

public class WXEntryActivity extends Activity implements b {

	@Override
	public void a(a_2 req) {
		Logger.verbose("wx req errCode: " + req.toString());
		Logger.verbose("wx req getType: " + req.a());
		switch (req.a()) {
		case 4:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void a(com.tencent.mm.sdk.d.b resp) {
		Logger.verbose("resp errCode: " + resp.a + "; " + resp.b);
		// Only a result of 0 carrying the state of the auth request sent last sends the broadcast.
		// Every other 0 falls through to default, which finishes.
		switch (resp.a) {
		case 0:
			if (resp instanceof g) {
				g authResp = (g) resp;
				Logger.verbose("resp state: " + authResp.f);
				if (WeixinAuthHelper.checkAuthState(authResp.f)) {
					Logger.verbose("send broadcast");
					Intent intent = new Intent("action_login_wx");//广播
					// setPackage limits delivery to receivers in this app, and the extra carries
					// authResp.e.
					intent.setPackage(getPackageName());
					intent.putExtra("value", authResp.e);
					this.sendBroadcast(intent);
					finish();
					break;
				}
			}

			if (BaseShareHelper.lastBundle != null) {
				int type = BaseShareHelper.lastBundle
						.getInt("BUNDLE_TYPE");
				String id = BaseShareHelper.lastBundle
						.getString("BUNDLE_ID");
				// Resets the shared lastBundle so a later response does not find it, then falls
				// through to default.
				BaseShareHelper.lastBundle = null;
			}
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			c api = c.a(this,
					"YOUR_WECHAT_APP_ID", false);
			api.a(this.getIntent(), this);
		} catch (Exception createException) {
			finish();
		}
	}

}
