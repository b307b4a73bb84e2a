/*
 * Runnable that hands a buffer progress value to the listener's onBufferProgress, skipped without
 * a listener or media item.
 */
package com.bk.android.time.widget.media;

class ProgressTask implements Runnable {
	final VideoPlayer owner;
	final float progress;

	ProgressTask(VideoPlayer player, float progress) {
		owner = player;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (owner.listener != null && owner.mediaItem != null) {
			owner.listener.onBufferProgress(progress, owner.mediaItem.getUrl());
		}
	}
}
