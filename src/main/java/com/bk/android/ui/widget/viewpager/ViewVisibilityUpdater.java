/*
 * Runnable that ViewPagerDelegate posts when the primary view changes: it hides the previous
 * LazyPage if its view was activated, activates the new one at its position when allowed, shows
 * it, and clears the owner's pendingRunnable.
 */
package com.bk.android.ui.widget.viewpager;

import android.view.View;

class ViewVisibilityUpdater implements Runnable {

	final ViewPagerDelegate owner;

	ViewVisibilityUpdater(ViewPagerDelegate owner, int position, View previousView, View newView) {
		super();
		this.owner = owner;
		this.previousView = previousView;
		this.newView = newView;
		this.position = position;
	}

	final void runForced() {
		immediate = true;
		run();
	}

	@Override
	public void run() {
		if (previousView instanceof LazyPage && owner.views.indexOfValue(previousView) != -1) {
			((LazyPage) previousView).onHide();
		}

		View activeView = owner.views.get(position);

		if (newView instanceof LazyPage) {

			// A forced run, a suspended page or a position already holding a view skips
			// activation; onShow then follows only if the position holds a view.
			if (activeView == null && !immediate && !((LazyPage) newView).isSuspended()) {
				owner.views.put(position, newView);
				activeView = newView;
			}

			if (activeView != null) {
				((LazyPage) newView).onShow();
			}
		}

		owner.pendingRunnable = null;
	}

	private View previousView;
	private View newView;
	private int position;
	private boolean immediate;
}
