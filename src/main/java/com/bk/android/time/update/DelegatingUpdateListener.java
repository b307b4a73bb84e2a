/*
 * Wraps a caller's listener for UpdateManager.checkUpdate: it forwards each result and then may
 * raise an update prompt itself. Only the wrapper still stored as UpdateManager.activeListener
 * prompts, and only while no dialog check is running, so overlapping checks prompt once.
 */
package com.bk.android.time.update;

import com.bk.android.time.data.AppPreferences;
import com.bk.android.update.UpdateController;

final class DelegatingUpdateListener implements UpdateListener {
	final UpdateListener delegate;

	DelegatingUpdateListener(UpdateListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(boolean result, ClientInfo info) {
		if (delegate != null) {
			delegate.onResult(result, info);
		}
		if (UpdateManager.dialogListener == null && info != null
				&& this.equals(UpdateManager.activeListener)) {
			AppPreferences appPrefrences = AppPreferences.getInstance();
			String showMessage = appPrefrences.getShowUpdateMessage();
			// Prompts when the version name differs from the stored preference value, or always
			// when the update is mandatory.
			if (!info.getUpdateVersionName().equals(showMessage)
					|| info.isMustUpdate()) {
				UpdateController.getInstance().notifyUpdate(UpdateManager.toUpdateInfo(info), false);
			}
		}
	}

	@Override
	public void onFinish() {

	}
}
