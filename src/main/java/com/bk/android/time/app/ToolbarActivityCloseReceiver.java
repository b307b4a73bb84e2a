/*
 * Tied to one AbsToolbarActivity; any broadcast it receives, whatever its contents, makes that
 * activity call closeApp and exit the app.
 */
package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ToolbarActivityCloseReceiver extends BroadcastReceiver{
	final AbsToolbarActivity activity;
	ToolbarActivityCloseReceiver(AbsToolbarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.closeApp();
	}
}
