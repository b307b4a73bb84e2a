package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 意见反馈；its own issue gives it its screen.
 */
public class FeedbackActivity extends BaseAppActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}
}
