package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Activity2LanguageReceiver extends BroadcastReceiver{
	final AbsApp2Activity activity;
	Activity2LanguageReceiver(AbsApp2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent arg1) {
		activity.dispatchRefresh();
	}
}
