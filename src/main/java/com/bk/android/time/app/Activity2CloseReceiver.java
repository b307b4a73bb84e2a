package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Activity2CloseReceiver extends BroadcastReceiver{
	final AbsApp2Activity activity;
	Activity2CloseReceiver(AbsApp2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.closeApp();
	}
}
