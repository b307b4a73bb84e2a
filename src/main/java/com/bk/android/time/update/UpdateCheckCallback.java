/*
 * Runs on App's handler after UpdateCheckTask ends and delivers the outcome to the registered
 * listeners. A successful result's client info is cached even when it is not delivered. Delivery
 * needs the shared task uncancelled and the app in the foreground, while onFinish always fires.
 * Clearing the registry lets the next dispatch start a fresh check.
 */
package com.bk.android.time.update;

import com.bk.android.time.app.App;

class UpdateCheckCallback implements Runnable {
	final UpdateCheckTask task;

	UpdateCheckCallback(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		boolean result = task.clientInfoEntity != null
				&& task.clientInfoEntity.isSuccess();
		boolean cancelled = UpdateManager.listenerRegistry.checkTask
				.isCancelled();
		ClientInfo info = null;
		if (result) {
			info = task.clientInfoEntity.getClientInfo();
			UpdateManager.cachedClientInfo = info;
		}
		if (!cancelled && App.getInstance().isForeground()) {
			UpdateManager.listenerRegistry.notifyResult(result, info);
		}
		UpdateManager.listenerRegistry.notifyFinish();
		UpdateManager.listenerRegistry = null;
	}
}
