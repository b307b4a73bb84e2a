package com.bk.android.time.ui;

import com.bk.android.time.app.listener.StatusObserver;

/**
 * A screen that tells observers of app-wide changes (see StatusObserver).
 */
public interface ObserverHost {
	void addWeakObserver(StatusObserver observer);
}
