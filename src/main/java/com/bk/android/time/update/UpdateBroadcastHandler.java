/*
 * Handles app-close signalling for the update controller: getCloseFilter and sendClose use the
 * same action, so receivers built from the filter catch the broadcast. clearUpdateState resets the
 * shown-update preference to an empty version and false.
 */
package com.bk.android.time.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bk.android.time.data.AppPreferences;
import com.bk.android.update.CloseAppHandler;

class UpdateBroadcastHandler implements CloseAppHandler {

	@Override
	public IntentFilter getCloseFilter() {
		return new IntentFilter("com.lectek.android.action.CLOSE_APP");
	}

	@Override
	public void sendClose(Context context) {
		context.sendBroadcast(new Intent("com.lectek.android.action.CLOSE_APP"));
	}

	@Override
	public void clearUpdateState(Context ctx) {
		AppPreferences appPref = AppPreferences.getInstance();
		appPref.setShowUpdateInfo("", false);
	}

}
