package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 搜索；its own issue gives it its screen.
 */
public class SearchActivity extends BaseAppActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		context.startActivity(intent);
	}
}
