/*
 * Keeps downloads moving in the background: every start command except stopAction posts message 1,
 * and that message dispatches the pending units through the engine's processor only while the
 * network is available. onCreate registers a NetworkReceiver for connectivity changes and a
 * DownloadObserver on contentUri and its descendants, and onDestroy removes both. While the static
 * lastNetworkTime is 0, the next dispatch with the network up stamps it and clears engine.failed,
 * so failed units are tried again.
 */
package com.bk.android.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bk.android.util.NetworkUtil;

/**
 * 下载服务：startAction 开始下载等待中的单元；下载表变化或网络恢复时再次调度
 */
public class DownloadService extends Service implements Handler.Callback {
	/** When the network was last found back; 0 until NetworkReceiver sees it come back. */
	static long lastNetworkTime;

	Context context;
	Handler handler;
	private DownloadEngine engine;
	private NetworkReceiver networkReceiver;
	private DownloadObserver observer;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// Uses the looper of the thread running onCreate, so handleMessage runs on that thread.
		handler = new Handler(this);
		engine = new DownloadEngine(this);
		networkReceiver = new NetworkReceiver(this);
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		observer = new DownloadObserver(this, handler);
		getContentResolver().registerContentObserver(DownloadUriConfig.contentUri, true, observer);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && DownloadUriConfig.stopAction.equals(intent.getAction())) {
			stopSelf();
		} else {
			// Any other intent, including the null intent of a sticky restart, schedules a
			// dispatch.
			handler.sendEmptyMessage(1);
		}
		// START_STICKY has the system recreate the service after killing it; the restart arrives
		// with a null intent.
		return START_STICKY;
	}

	/**
	 * Message 1: dispatch the pending downloads. After the network comes back the failed ones
	 * are tried again.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1 && NetworkUtil.isNetworkAvailable(context)) {
			if (lastNetworkTime == 0) {
				lastNetworkTime = System.currentTimeMillis();
				engine.failed.clear();
			}
			engine.processor.dispatch();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(networkReceiver);
		getContentResolver().unregisterContentObserver(observer);
		// Queued dispatch messages are dropped before the engine stops, so none runs against a
		// stopped engine.
		handler.removeCallbacksAndMessages(null);
		engine.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
