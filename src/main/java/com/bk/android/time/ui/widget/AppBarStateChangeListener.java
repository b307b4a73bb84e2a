/*
 * Turns app bar offsets into EXPANDED, COLLAPSED or IDLE, and calls onStateChanged only when that
 * state differs from the last one.
 */
package com.bk.android.time.ui.widget;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout展开、折叠状态的监听：状态变化时才回调onStateChanged
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

	public enum State {
		EXPANDED, COLLAPSED, IDLE
	}

	/**
	 * Starts as IDLE, so a first offset inside the scroll range calls nothing.
	 */
	private State currentState = State.IDLE;

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		State state = State.IDLE;
		if (verticalOffset == 0) {
			state = State.EXPANDED;
		} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
			state = State.COLLAPSED;
		}
		if (state != currentState) {
			currentState = state;
			onStateChanged(appBarLayout, state);
		}
	}

	public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
