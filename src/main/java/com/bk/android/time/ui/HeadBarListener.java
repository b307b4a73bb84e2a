package com.bk.android.time.ui;

/**
 * Hears clicks on the head bar: a head button (handleBackPress) or the title (scrollToTop).
 * Returns true when it handled the click.
 */
public interface HeadBarListener {
	boolean handleBackPress(boolean leftClick);

	boolean scrollToTop();
}
