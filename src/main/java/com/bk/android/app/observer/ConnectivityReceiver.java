package com.bk.android.app.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.util.NetworkUtil;

/**
 * Active between onResume and onPause, and through a pause an observer intercepts. It re-reads
 * connectivity rather than reading the intent, and updateConnected drops repeats.
 */
class ConnectivityReceiver extends BroadcastReceiver
{

	final ObserverActivity activity;

    ConnectivityReceiver( ObserverActivity _activity )
    {
        activity = _activity;
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        activity.updateConnected(NetworkUtil.isNetworkAvailable(activity.self));
    }

}
