/*
 * Tracks screen-off and screen-on broadcasts for the NewServerMsgModel that registered it by
 * writing the owner's screenOn flag. When the screen turns on after run skipped a poll, it
 * restarts polling at once. Broadcasts are ignored while the owner is stopped.
 */
package com.bk.android.time.model.lightweight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.util.Logger;

class ScreenStateReceiver extends BroadcastReceiver
{

	final NewServerMsgModel owner;

	ScreenStateReceiver(NewServerMsgModel newServerMsgModel)
	{
		super();
		owner = newServerMsgModel;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent == null || context == null || owner.stopped)
		{
			return;
		}
		Logger.info(NewServerMsgModel.TAG, "on ScreenOpenStateChange");

		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
		{
			owner.screenOn = false;
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
		{
			owner.screenOn = true;
			if (owner.pendingRefresh)
			{
				owner.pendingRefresh = false;
				// Passing true posts run immediately instead of waiting the 30 s used for a
				// non-first start.
				owner.startPolling(true);
			}
		}
	}
}
