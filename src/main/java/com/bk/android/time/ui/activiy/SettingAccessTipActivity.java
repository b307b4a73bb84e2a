package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 设置访问提示；its own issue gives it its screen.
 */
public class SettingAccessTipActivity extends BaseAppActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingAccessTipActivity.class);
		context.startActivity(intent);
	}
}
