package com.bk.android.time.ui;

import android.view.ViewTreeObserver;

/**
 * Runs the popup task on the root's next pre-draw pass, once.
 */
class PopupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final BaseAppActivity activity;
	final PopupShowTask task;

	PopupPreDrawListener(BaseAppActivity activity, PopupShowTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public boolean onPreDraw() {
		activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		task.run();
		return true;
	}
}
