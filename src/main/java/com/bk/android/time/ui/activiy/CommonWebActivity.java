package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.ui.fragment.CommonWebFragment;

/**
 * 网页：hosts a CommonWebFragment on the page named by "extra_name_url"; the page's title shows
 * in the head bar, and back goes back in the page's history first.
 */
public class CommonWebActivity extends BaseAppActivity {

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, CommonWebActivity.class);
		intent.putExtra("extra_name_url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			CommonWebFragment fragment = new CommonWebFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(getRootLayoutId(), fragment).commit();
		}
	}
}
