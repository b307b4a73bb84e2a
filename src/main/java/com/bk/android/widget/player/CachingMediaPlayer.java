/*
 * Pauses playback on request and remembers that it did, so that only a pause it made itself is
 * later resumed.
 */
package com.bk.android.widget.player;

import android.media.MediaPlayer;

/**
 * 播放缓存文件的 MediaPlayer；读取可以暂停和恢复（如来电时）
 */
public class CachingMediaPlayer extends MediaPlayer {
	private boolean downloadPaused;

	/**
	 * 暂停读取数据：正在播放时暂停播放
	 */
	public void pauseDownload() {
		if (isPlaying()) {
			pause();
			// Set only when playback was really running, so resuming never starts a player that
			// was already stopped.
			downloadPaused = true;
		}
	}

	/**
	 * 恢复读取数据：恢复由 pauseDownload 暂停的播放
	 */
	public void resumeDownload() {
		if (downloadPaused) {
			downloadPaused = false;
			start();
		}
	}
}
