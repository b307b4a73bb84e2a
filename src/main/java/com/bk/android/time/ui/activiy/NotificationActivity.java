package com.bk.android.time.ui.activiy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成通知点开的界面；its own issue gives it its screen.
 */
public class NotificationActivity extends Activity {

	public static Intent createIntent(Context context, String fileName) {
		Intent intent = new Intent(context, NotificationActivity.class);
		intent.putExtra("extra_name_file_name", fileName);
		return intent;
	}
}
