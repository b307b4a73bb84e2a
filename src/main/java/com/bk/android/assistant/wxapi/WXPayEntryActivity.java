/*
 * Activity that logs each request and response passed to its two a callbacks and finishes after
 * either. If getting the API object from c.a or handing it the launching intent throws, it prints
 * the stack trace and finishes.
 */
package com.bk.android.assistant.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bk.android.util.Logger;
import com.tencent.mm.sdk.d.a_2;
import com.tencent.mm.sdk.f.b;
import com.tencent.mm.sdk.f.c;

public class WXPayEntryActivity extends Activity implements b {

	@Override
	public void a(a_2 req) {
		Logger.info("WXPayEntryActivity", "wx req errCode: " + req.toString());
		Logger.info("WXPayEntryActivity", "wx req getType: " + req.a());
		finish();
	}

	@Override
	public void a(com.tencent.mm.sdk.d.b resp) {
		Logger.info("WXPayEntryActivity", "resp errCode: " + resp.a + "; "
				+ resp.b);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			c api = c.a(this,
					"YOUR_WECHAT_APP_ID", false);
			api.a(this.getIntent(), this);
		} catch (Exception createException) {
			createException.printStackTrace();
			finish();
		}
	}

}
