package com.bk.android.time.util;

import android.view.View;

import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.BaseDialogViewModel.OnBtnClickCallBack;

/**
 * Button callback that ignores the click. DialogFactory passes it for the traffic-warning confirm
 * button.
 */
class NoOpCallback implements OnBtnClickCallBack {
	@Override
	public void onBtnClick(View v, BaseDialogViewModel model) {
	}
}
