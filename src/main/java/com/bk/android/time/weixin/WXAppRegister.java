/*
 * On every broadcast it receives, passes the context and app id into the WeChat SDK calls.
 */
package com.bk.android.time.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.f.c;

public class WXAppRegister extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		c.a(context, "YOUR_WECHAT_APP_ID").a("YOUR_WECHAT_APP_ID");
	}

}
