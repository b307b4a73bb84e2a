package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.ui.BaseAppActivity;

/**
 * 推荐应用详情；its own issue gives it its screen.
 */
public class AppDetailActivity extends BaseAppActivity {

	public static void start(Context context, AppInfo appInfo) {
		Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra("extra_name_app_info", appInfo);
		context.startActivity(intent);
	}
}
