/*
 * Relays connectivity broadcasts to the NewServerMsgModel that registered it. While the owner is
 * not stopped, each change calls refreshPolling, so the poll interval is recomputed for the new
 * network state.
 */
package com.bk.android.time.model.lightweight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.util.Logger;

class NetworkChangeReceiver extends BroadcastReceiver
{

	final NewServerMsgModel owner;

	NetworkChangeReceiver(NewServerMsgModel newServerMsgModel)
	{
		super();
		owner = newServerMsgModel;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The owner starts with stopped true, so connectivity changes are ignored until
		// startPolling has run once.
		if (intent == null || context == null || owner.stopped)
		{
			return;
		} else
		{
			Logger.info(NewServerMsgModel.TAG, "on NetWorkChange");
			owner.refreshPolling();
			return;
		}
	}
}
