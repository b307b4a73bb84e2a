/*
 * Drives the waiting dialog opened by UpdateManager.showUpdateDialog through one check: shown on
 * start, result turned into an update screen or a toast, closed on finish. Dialog calls are
 * skipped once the activity is finishing.
 */
package com.bk.android.time.update;

import android.app.Activity;

import com.bk.android.time.model.common.CommonDialogViewModel;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.update.UpdateController;
import com.lion.belle.R;

final class DialogUpdateListener implements UpdateListener {
	final CommonDialogViewModel dialog;
	final Activity activity;

	DialogUpdateListener(Activity activity, CommonDialogViewModel dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	@Override
	public void onResult(boolean result, ClientInfo info) {
		if (info != null) {
			UpdateController.getInstance().showUpdate(UpdateManager.toUpdateInfo(info));
		} else if (result) {
			ToastUtil.showToastRes(activity, R.string.check_client_no_need_update);
		} else {
			ToastUtil.showToastRes(activity, R.string.tip_err_server);
		}
	}

	@Override
	public void onFinish() {
		if (!activity.isFinishing()) {
			dialog.finish();
		}
		// Clearing this lets showUpdateDialog open a new dialog, and it runs even when the
		// activity is finishing.
		UpdateManager.dialogListener = null;
	}
}
