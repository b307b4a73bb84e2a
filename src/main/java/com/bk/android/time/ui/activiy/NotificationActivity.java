/*
 * Shows nothing: onCreate looks up the downloaded app by the file name passed in createIntent,
 * starts its install when found, and finishes straight away.
 */
package com.bk.android.time.ui.activiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.integral.appinstall.AppInfoManager;

/**
 * 点开"下载完成"通知：把下载好的安装包交给系统安装，装好打开后获得积分
 */
public class NotificationActivity extends Activity {

	public static Intent createIntent(Context context, String fileName) {
		Intent intent = new Intent(context, NotificationActivity.class);
		// This is the same key onCreate reads the name back with.
		intent.putExtra("extra_name_file_name", fileName);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppInfoManager manager = AppInfoManager.getInstance();
		AppInfo appInfo = manager.getInfoByName(getIntent().getStringExtra("extra_name_file_name"));
		// An unknown file name installs nothing, and the activity still closes.
		if (appInfo != null) {
			manager.startInstall(appInfo, true);
		}
		finish();
	}
}
