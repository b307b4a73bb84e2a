/*
 * Turns a language-change broadcast into a data refresh dispatched to every observer of the
 * activity that registered it.
 */
package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityLanguageReceiver extends BroadcastReceiver{
	final AbsAppActivity activity;
	ActivityLanguageReceiver(AbsAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dispatchRefresh();
	}
}
