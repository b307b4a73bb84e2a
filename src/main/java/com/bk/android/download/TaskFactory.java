package com.bk.android.download;

/**
 * Creates the Runnable that downloads one task; set as {@link DownloadSettings#taskFactory}.
 */
public interface TaskFactory {
	Runnable createTask(DownloadTask task, DownloadListener listener);
}
