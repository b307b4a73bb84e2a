package com.bk.android.time.ui;

import android.widget.PopupWindow;

/**
 * Forgets the activity's popup once it has closed, unless a newer one took its place.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PopupShowTask task;

	PopupDismissListener(PopupShowTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss() {
		if (task.equals(task.activity.pendingShowTask)) {
			task.activity.pendingShowTask = null;
			task.activity.popupWindow = null;
		}
	}
}
