/*
 * Tied to one AbsToolbarActivity; it ignores the intent, reads the login state from
 * UserPrefs.isLoggedIn and has the activity dispatch it to every observer.
 */
package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.time.data.UserPrefs;

class ToolbarActivityLoginReceiver extends BroadcastReceiver{
	final AbsToolbarActivity activity;
	ToolbarActivityLoginReceiver(AbsToolbarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dispatchLoginState(UserPrefs.isLoggedIn());
	}
}
