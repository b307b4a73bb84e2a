/*
 * Polls the server for new-message counts through a single shared instance, and raises a
 * notification when posts are newer than the last time seen. startPolling picks an interval from
 * the network type and the fast-polling flag, then schedules run on App's handler. run sends the
 * request only while the screen is on and notifications or fast polling are enabled, then
 * reschedules itself. Two receivers change screenOn, pendingRefresh and the interval through
 * package-private fields. onDataResult stores the counts in serverInfo, which the has and get
 * methods read.
 */
package com.bk.android.time.model.lightweight;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bk.android.data.DataResult;
import com.bk.android.time.app.App;
import com.bk.android.time.data.AppPreferences;
import com.bk.android.time.data.request.net.NewServerMsgRequest;
import com.bk.android.time.entity.MessageInfo;
import com.bk.android.time.entity.NewServerMsgData;
import com.bk.android.time.entity.NewServerMsgInfo;
import com.bk.android.time.model.BaseModel;
import com.bk.android.util.Logger;
import com.bk.android.util.NetworkUtil;
import com.lion.belle.R;

public class NewServerMsgModel extends BaseModel implements Runnable {
	protected static final String TAG = NewServerMsgModel.class.getSimpleName();
	private static NewServerMsgModel instance;
	/**
	 * This is the delay between runs, and only startPolling assigns it.
	 */
	private int intervalMillis;
	private boolean fastPolling;
	/**
	 * When this is true, schedulePoll reposts run after intervalMillis. startPolling clears it on
	 * a delayed start, and run sets it again once it sends a request.
	 */
	private boolean scheduled;
	/**
	 * This starts true and only startPolling clears it; both receivers ignore broadcasts while it
	 * is true.
	 */
	boolean stopped;
	/**
	 * run sets this while the screen is off, so the next screen-on broadcast restarts polling at
	 * once.
	 */
	boolean pendingRefresh;
	private boolean notificationsEnabled;
	private NewServerMsgInfo serverInfo;
	private ScreenStateReceiver screenReceiver;
	private String requestKey;
	private NewServerMsgRequest request;
	private NetworkChangeReceiver connectivityReceiver;
	boolean screenOn;

	private NewServerMsgModel() {
		stopped = true;
		request = new NewServerMsgRequest();
		// The key is taken once, and the same request object is reused for every poll, so
		// isRequestKey matches every poll reply.
		requestKey = request.getRequestKey();
		// Starting with an empty info object lets the count getters work before the first reply
		// arrives.
		serverInfo = new NewServerMsgInfo();
		connectivityReceiver = new NetworkChangeReceiver(this);
		getContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		getContext().registerReceiver(screenReceiver, intentFilter);
		KeyguardManager keyguardmanager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
		// screenOn is seeded from the keyguard state rather than from the display, so a lit but
		// locked screen counts as off.
		screenOn = !keyguardmanager.inKeyguardRestrictedInputMode();
		// This is read once here, and nothing in this class reads the preference again.
		notificationsEnabled = AppPreferences.getInstance().isMessagePushEnabled();
	}

	private static int getNetworkState(Context context) {
		// Returns 0 for no network, 1 for Wi-Fi and 2 for any other connection; getPollInterval
		// switches on these codes.
		return !NetworkUtil.isNetworkAvailable(context) ? 0 : !NetworkUtil.isWifi(context) ? 2 : 1;
	}

	public static NewServerMsgModel getInstance() {
		if (instance == null) {
			instance = new NewServerMsgModel();
		}
		return instance;
	}

	private void notifyNewMessages(int messageCount) {
		if (notificationsEnabled && messageCount > 0) {
			MessageInfo notificationInfo = new MessageInfo();
			// Type 1000002 makes handleMessageIntent open the main screen and then the message
			// list.
			notificationInfo.setType(1000002);
			// The fixed id 2000, used with the same tag in showNotification, makes each new-post
			// notification replace the previous one.
			notificationInfo.setId(2000);
			notificationInfo.setContent(getString(R.string.tip_has_new_post_msg));
			MessageModel.showNotification(notificationInfo);
		}
	}

	private int getPollInterval(int networkState) {
		// Fast polling uses 60000 ms (1 min) on Wi-Fi and 180000 ms (3 min) on other networks.
		// Normal polling uses 360000 ms (6 min) and 1800000 ms (30 min). With no network,
		// Integer.MAX_VALUE (about 24.8 days) postpones the next run.
		if (fastPolling) {
			switch (networkState) {
			case 0:
				return Integer.MAX_VALUE;
			case 1:
				return 60000;
			case 2:
				return 180000;
			default:
				return 0;
			}
		}
		switch (networkState) {
		case 0:
			return Integer.MAX_VALUE;
		case 1:
			return 360000;
		case 2:
			return 1800000;
		default:
			return 0;
		}
	}

	private void schedulePoll() {
		// This reposts only when scheduled is true, so after a delayed start it waits until run
		// has actually sent a request.
		if (scheduled) {
			App.getHandler().removeCallbacks(this);
			App.getHandler().postDelayed(this, intervalMillis);
		}
	}

	/**
	 * Passes resetCount to clearCount, then pushes a locally built reply with code "0000" through
	 * onDataResult without any network request, so listeners see the new counts. After that it
	 * reschedules the poll.
	 */
	public void requestServerMessages(int resetCount) {
		serverInfo.clearCount(resetCount);
		NewServerMsgData emptyData = new NewServerMsgData();
		emptyData.setData(serverInfo);
		emptyData.setCode("0000");
		onDataResult(requestKey, emptyData, null);
		schedulePoll();
	}

	@Override
	protected void onRunnableProgress(Runnable runnable, String key, int status) {
	}

	@Override
	protected void onRunnableResult(Runnable runnable, String key, Object result) {

	}

	@Override
	protected void onStatusChanged(String key, int progress) {
	}

	@Override
	protected void onProgressStatus(String key, int progress) {
	}

	@Override
	protected void onDataResult(String key, Object result, DataResult<?> status) {
		if (isRequestKey(key)) {
			NewServerMsgData newServerMsgData = (NewServerMsgData) result;
			serverInfo = newServerMsgData.getData();
			// Notifies only when there are post messages and the server's latest time is newer
			// than the stored one. For example, stored 100, server 150 and 3 posts notify and
			// store 150, and a later reply still at 150 notifies nothing.
			if (hasPostMsg() && AppPreferences.getInstance().getLastMsgTime() < serverInfo.getLatestTime()) {
				notifyNewMessages(getPostCount());
				AppPreferences.getInstance().setLastMsgTime(serverInfo.getLatestTime());
				notifyDataGroupChanged("HAS_NEW_SYS_MSG");
			}
		}
		super.onDataResult(key, result, status);
	}

	@Override
	protected void onErrorStatus(String key, int dataStatus) {

	}

	public boolean isRequestKey(String requestKey) {
		// A null argument throws NullPointerException.
		return requestKey.equals(this.requestKey);
	}

	public void refreshPolling() {
		startPolling(false);
	}

	public void startPolling(boolean firstTime) {
		int pollInterval = getPollInterval(getNetworkState(getContext()));
		// Restarts only when stopped, when the interval changed or when firstTime is set. For
		// example, moving from Wi-Fi to mobile in normal mode changes 360000 to 1800000 and
		// restarts, while the same network type leaves the schedule alone.
		if (stopped || intervalMillis != pollInterval || firstTime) {
			intervalMillis = pollInterval;
			stopped = false;
			pendingRefresh = false;
			scheduled = true;
			App.getHandler().removeCallbacks(this);
			// firstTime runs at once. Otherwise the first run comes 30 s later with scheduled
			// cleared, so schedulePoll will not move it.
			if (firstTime) {
				App.getHandler().post(this);
			} else {
				scheduled = false;
				App.getHandler().postDelayed(this, 30000);
			}
			Logger.info(TAG, "on Start");
		}
	}

	public boolean hasSystemMsg() {
		return getSystemCount() > 0;
	}

	public boolean hasPostMsg() {
		return getPostCount() > 0;
	}

	public boolean hasReplyMsg() {
		return getReplyCount() > 0;
	}

	public boolean hasLikeMsg() {
		return getLikeCount() > 0;
	}

	public int getReplyCount() {
		return serverInfo.getReplyCount();
	}

	public int getLikeCount() {
		return serverInfo.getLikeCount();
	}

	public int getSystemCount() {
		return serverInfo.getSystemCount();
	}

	public int getPostCount() {
		return serverInfo.getPostCount();
	}

	@Override
	public void run() {
		if (stopped) {
			return;
		}
		boolean pollNow = screenOn && (notificationsEnabled || fastPolling);
		if (!screenOn) {
			// With the screen off no request is sent; pendingRefresh makes ScreenStateReceiver
			// restart polling with firstTime when the screen turns on.
			pendingRefresh = true;
		} else if (!pollNow) {
			// 无操作
		} else {
			scheduled = true;
			startRequest(request);
		}
		// Every run reschedules itself at intervalMillis, whichever branch was taken, and replaces
		// any pending post of this runnable.
		App.getHandler().removeCallbacks(this);
		App.getHandler().postDelayed(this, intervalMillis);
		Logger.info(TAG, "on Run");
	}
}
