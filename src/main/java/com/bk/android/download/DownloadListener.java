package com.bk.android.download;

/**
 * 下载任务对引擎的回调
 */
public interface DownloadListener {
	/** The download has reached its end: the task moves to state 3. */
	void finishTask(long taskID);

	void updateProgress(long taskID, long current, long total);

	void reportError(long taskID, Exception e);

	/** Called for each chunk; false tells the download to stop. */
	boolean shouldContinue(long taskID, long current, long total);
}
