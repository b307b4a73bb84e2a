/*
 * Unless the last position is near the end (a check that itself completes playback), reports state
 * 6 and the error to the listener, then stops via stop(false).
 */
package com.bk.android.time.widget.media;

class ErrorTask implements Runnable {
	final VideoPlayer owner;
	final byte errorType;

	ErrorTask(VideoPlayer player, byte errorType) {
		owner = player;
		this.errorType = errorType;
	}

	@Override
	public void run() {
		if (!owner.isNearEnd(owner.lastPositionMs)) {
			if (owner.listener != null && owner.mediaItem != null) {
				owner.listener.onStateChanged((byte) 6, owner.mediaItem.getUrl());
				owner.listener.onError(errorType, owner.mediaItem.getUrl());
			}
			owner.stop(false);
		}
	}
}
