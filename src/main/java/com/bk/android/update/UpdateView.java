/*
 * Implemented by the update activity. Each show method replaces the screen with one state, and its
 * listeners pass the chosen button back to UpdateController.
 */
package com.bk.android.update;

import android.app.Activity;
import android.view.View;

/**
 * 更新界面的各个状态，由 {@link UpdateController} 调用
 */
public interface UpdateView {
	void showUpdateDetails(UpdateInfo info, View.OnClickListener onClickUpdate, View.OnClickListener onClickCancel);

	void showDownloading(UpdateInfo info, View.OnClickListener onClickBackgroundDownload,
			View.OnClickListener onCancelDownload, long downloadSize, long totalSize);

	/**
	 * Called at each progress step while the view is open; totalSize is ≤ 0 when unknown.
	 */
	void onDownloadProgress(UpdateInfo info, long downloadSize, long totalSize);

	void showDownloadFailed(UpdateInfo info, View.OnClickListener onClickRetry, View.OnClickListener onClickCancel);

	void showUpdateReminder(UpdateInfo info, View.OnClickListener onClickUpdate, View.OnClickListener onClickCancel);

	/**
	 * Used to finish the screen when the controller closes it.
	 */
	Activity getActivity();
}
