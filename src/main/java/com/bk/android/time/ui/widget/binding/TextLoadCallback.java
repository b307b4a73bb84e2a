package com.bk.android.time.ui.widget.binding;

/**
 * Back on the UI thread after a size lookup: a stored size is applied to the view.
 */
class TextLoadCallback implements Runnable {
	final TextLoadTask task;

	TextLoadCallback(TextLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// A task the view has since cancelled or replaced changes nothing.
		if (task.view.loadTask == task) {
			task.view.loadTask = null;
			if (task.loaded) {
				task.view.doTask();
			}
		}
	}
}
