package com.bk.android.time.ui;

/**
 * Asked first when the user presses back; returns true when it handled the press.
 */
public interface BackPressListener {
	boolean onBackPressed();

	boolean checkBackPressed(boolean interceptPause);
}
