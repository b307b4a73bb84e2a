/*
 * Button callback that cancels the dialog model it is handed, but only while that dialog is still
 * showing.
 */
package com.bk.android.time.util;

import android.view.View;

import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.BaseDialogViewModel.OnBtnClickCallBack;

final class CancelDialogCallback implements OnBtnClickCallBack {

	@Override
	public void onBtnClick(View v, BaseDialogViewModel model) {
		if (model.isShowing()) {
			model.cancel();
		}
	}
}
