package com.bk.android.time.ui;

/**
 * A screen activity: it makes dialogs, passes on observers, and hears when its user changes or
 * it pauses.
 */
public interface ActivityHost extends DialogHost {
	void onUserChanged();

	void onPauseHook();
}
