/*
 * Shows the about screen with its title and a version line, formatted from the about_version
 * string and the installed version name.
 */
package com.bk.android.time.ui.activiy;

import android.os.Bundle;
import android.widget.TextView;

import com.bk.android.time.ui.BaseAppActivity;
import com.bk.android.time.util.DeviceInfo;
import com.lion.belle.R;

/**
 * 关于：the app's name and version.
 */
public class AboutActivity extends BaseAppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uniq_about_lay);
		setTitle(R.string.setting_about);
		((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.about_version,
				DeviceInfo.getVersionName(this)));
	}
}
