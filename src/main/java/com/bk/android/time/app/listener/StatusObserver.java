package com.bk.android.time.app.listener;

/**
 * Told by its screen of app-wide changes: login state, a data refresh, the network connection.
 */
public interface StatusObserver {
	void onLoginChanged(boolean isloggedIn);

	void onDataRefresh();

	void onNetworkStateChanged(boolean connected);
}
