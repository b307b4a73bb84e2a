package com.bk.android.time.ui;

/**
 * Hears clicks on the head bar: a head button (onHeadButtonClick) or the title (scrollToTop).
 * Returns true when it handled the click.
 */
public interface HeadBarListener {
	boolean onHeadButtonClick(boolean leftClick);

	boolean scrollToTop();
}
