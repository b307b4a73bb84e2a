package com.bk.android.time.ui.widget;

/**
 * Shows the decoded GIF in place of the still image, on the main thread.
 */
class GifApplyRunnable implements Runnable {
	final GifLoadThread thread;
	GifApplyRunnable(GifLoadThread thread) {
		this.thread = thread;
	}
	@Override
	public void run() {
		thread.owner.setImageDrawable(thread.gifDrawable);
	}
}
