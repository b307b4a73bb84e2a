package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 网页；its own issue gives it its screen.
 */
public class CommonWebActivity extends BaseAppActivity {

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, CommonWebActivity.class);
		intent.putExtra("extra_name_url", url);
		context.startActivity(intent);
	}
}
