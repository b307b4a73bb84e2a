/*
 * Runnable that calls pauseVideo on the stored host when run.
 */
package com.bk.android.time.widget.media;

class PauseTask implements Runnable {
	final FullscreenVideoHost owner;

	PauseTask(FullscreenVideoHost host) {
		owner = host;
	}

	@Override
	public void run() {
		owner.pauseVideo();
	}
}
