package com.bk.android.time.app.listener;

/**
 * Told by its screen of app-wide changes: login state, a data refresh, the language.
 */
public interface StatusObserver {
	void onLoginChanged(boolean isloggedIn);

	void onDataRefresh();

	void onLanguageChanged(boolean isTraditional);
}
