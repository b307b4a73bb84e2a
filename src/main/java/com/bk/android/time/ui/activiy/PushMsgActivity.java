package com.bk.android.time.ui.activiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 点开推送通知的界面，按推送的 target 与 targetParam 跳转；its own issue gives it its screen.
 */
public class PushMsgActivity extends Activity {

	public static Intent createIntent(Context context, String target, String targetParam) {
		Intent intent = new Intent(context, PushMsgActivity.class);
		intent.putExtra("extra_name_target", target);
		intent.putExtra("extra_name_target_param", targetParam);
		return intent;
	}
}
