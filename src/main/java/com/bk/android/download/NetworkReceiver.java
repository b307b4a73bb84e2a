/*
 * Reacts to broadcasts by resetting DownloadService.lastNetworkTime to 0 and sending message 1 to
 * the service handler, but only while the network is available.
 */
package com.bk.android.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.bk.android.util.NetworkUtil;

/**
 * 网络变更事件
 * 
 * 
 */
class NetworkReceiver extends BroadcastReceiver {

	final DownloadService service;

	NetworkReceiver(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Availability is checked with the service context, not the broadcast one; broadcasts
		// arriving while offline do nothing.
		if (intent != null && context != null && NetworkUtil.isNetworkAvailable(service.context)) {
			DownloadService.lastNetworkTime = 0;
			service.handler.sendEmptyMessage(1);
		}
	}

}
