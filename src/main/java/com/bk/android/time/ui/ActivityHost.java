package com.bk.android.time.ui;

/**
 * A screen activity: it makes dialogs, passes on observers, shows its loading view, and hears when
 * it pauses.
 */
public interface ActivityHost extends DialogHost {
	void showLoadingView();

	void onPauseHook();
}
