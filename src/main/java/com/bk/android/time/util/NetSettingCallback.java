/*
 * Button callback that opens the device network settings with the context given at construction.
 * It ignores the dialog model, so it does not close the dialog itself.
 */
package com.bk.android.time.util;

import android.content.Context;
import android.view.View;

import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.BaseDialogViewModel.OnBtnClickCallBack;
import com.bk.android.util.DeviceInfo;

final class NetSettingCallback implements OnBtnClickCallBack {
	final Context context;

	NetSettingCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onBtnClick(View v, BaseDialogViewModel model) {
		DeviceInfo.openNetworkSettings(context);
	}
}
