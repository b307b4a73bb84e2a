package com.bk.android.time.model;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The view model of a dialog; the dialog attaches itself, and the model shows and closes it.
 */
public class BaseDialogViewModel extends BaseViewModel {

	public interface OnBtnClickCallBack {
		void onBtnClick(View view, BaseDialogViewModel viewModel);
	}

	private Dialog dialog;

	public BaseDialogViewModel(Context context) {
		super(context);
	}

	public void attachDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	/**
	 * Closes the dialog.
	 */
	public void finish() {
		if (isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Closes the dialog as the back key would, telling its cancel listener.
	 */
	public void cancel() {
		if (isShowing()) {
			dialog.cancel();
		}
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
	}
}
