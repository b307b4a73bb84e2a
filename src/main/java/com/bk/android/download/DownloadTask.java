package com.bk.android.download;

/**
 * 下载单元：download_unit 的一行。state：0 等待，1 下载中，3 下载完成
 */
public class DownloadTask {
	public long id;
	public String url;
	public String fileName;
	public String filePath;
	public int state;
	public long size;
	public long currentSize;
	public boolean deleted;
	/** Set by the running download; the engine closes it on stop. */
	public ConnectionReleaser releaser;
	// 上次广播的状态
	int notifiedState;
}
