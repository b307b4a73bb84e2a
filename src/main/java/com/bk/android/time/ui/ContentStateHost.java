package com.bk.android.time.ui;

/**
 * The screen a BaseNetDataViewModel shows its state on.
 */
public interface ContentStateHost extends DialogHost {
	/**
	 * Shows or hides the loading view; hiding leaves a shown retry view as it is.
	 */
	void onLoadingChanged(boolean showing);

	/**
	 * Shows the load-failed view, whose button runs action (none when null).
	 */
	void showNetError(Runnable action, boolean showClose);

	/**
	 * Opens the login screen, and runs action once the user has logged in.
	 */
	void requestLogin(Runnable action);

	/**
	 * Closes the dialog the screen shows.
	 */
	void dismissDialog();
}
