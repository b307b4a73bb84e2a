/*
 * Callbacks for state, play and buffer progress, errors and seeking; SimpleAudioPlayerManager
 * implements it and relays each call with its key.
 */
package com.bk.android.time.widget.media;

public interface PlayerListener {
	/** 当前状态改变 */
	public void onStateChanged(byte state, String key);

	/** 当前播放进度 */
	public void onPlayProgress(float progress, int max, String key);

	/** 当前缓冲进度 */
	public void onBufferProgress(float progress, String key);

	/** 当前播放异常错误 */
	public void onError(byte error, String key);

	/** 当前滑动进度 */
	public void onSeekProgress(float progress, String key);
}
