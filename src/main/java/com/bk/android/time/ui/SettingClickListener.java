/*
 * Retry-button handler set by showNoNetwork: a tap opens the device's network settings through
 * DeviceInfo.
 */
package com.bk.android.time.ui;

import android.view.View;

import com.bk.android.util.DeviceInfo;

class SettingClickListener implements View.OnClickListener {

	final BaseAppActivity activity;

	SettingClickListener(BaseAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DeviceInfo.openNetworkSettings(activity.context);
	}

}
