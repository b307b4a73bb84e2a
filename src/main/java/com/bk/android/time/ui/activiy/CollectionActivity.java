package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 我的收藏；its own issue gives it its screen.
 */
public class CollectionActivity extends BaseAppActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, CollectionActivity.class);
		context.startActivity(intent);
	}
}
