package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 登录；its own issue gives it its screen.
 */
public class LoginActivity extends BaseAppActivity {

	/** @param type 1 打开登录，2 为其他界面登录后继续操作（结果 RESULT_OK） */
	public static Intent createIntent(Context context, int type) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("extra_name_type", type);
		return intent;
	}

	public static void startWithType(Context context, int type) {
		context.startActivity(createIntent(context, type));
	}
}
