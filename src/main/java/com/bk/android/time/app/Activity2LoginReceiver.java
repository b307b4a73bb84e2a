package com.bk.android.time.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.time.data.UserPrefs;

class Activity2LoginReceiver extends BroadcastReceiver{
	final AbsApp2Activity activity;
	Activity2LoginReceiver(AbsApp2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dispatchLoginState(UserPrefs.isLoggedIn());
	}
}
