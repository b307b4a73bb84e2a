package com.bk.android.time.app.listener;

/**
 * A screen that tells its StatusObservers of app-wide changes.
 */
public interface ActivityObserver {
	void addObserver(StatusObserver observer);

	void removeObserver(StatusObserver observer);
}
