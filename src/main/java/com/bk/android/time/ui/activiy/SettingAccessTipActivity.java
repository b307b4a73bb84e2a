package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

/**
 * 设置访问提示：a tip on the access to allow in the system settings, with a close button.
 */
public class SettingAccessTipActivity extends BaseAppActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingAccessTipActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniq_setting_access_tip_lay);
		setTitle(R.string.setting_access_tip_title);
		findViewById(R.id.access_tip_close_btn).setOnClickListener(new AccessTipCloseClickListener(this));
	}
}
