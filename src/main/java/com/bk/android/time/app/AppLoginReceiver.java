/*
 * Handles login-state broadcasts at app level: on login it sets the crash report user id, and on
 * logout it removes the pending user-info refresh task.
 */
package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.app.BaseApp;
import com.bk.android.time.data.UserPrefs;
import com.tencent.bugly.crashreport.CrashReport;

class AppLoginReceiver extends BroadcastReceiver{
	final App app;
	AppLoginReceiver(App app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (UserPrefs.isLoggedIn()) {
			CrashReport.setUserId(UserPrefs.getUserId());
		} else {
			// Removes the same refreshTask instance that onAppStart posts, so no user-info request
			// runs after logout.
			BaseApp.getHandler().removeCallbacks(app.refreshTask);
		}
	}
}
