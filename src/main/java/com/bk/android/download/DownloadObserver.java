/*
 * Turns every change reported for the observed content into message 1 on the given handler, so the
 * reaction to the change runs on that handler's thread.
 */
package com.bk.android.download;

import android.database.ContentObserver;
import android.os.Handler;
import com.bk.android.util.Logger;

class DownloadObserver extends ContentObserver {

	final DownloadService service;

	private Handler handler;

	public DownloadObserver(DownloadService service, Handler handler) {
		super(handler);
		this.service = service;
		this.handler = handler;
	}

	/**
	 * 数据库的数据发生变化
	 */
	@Override
	public void onChange(boolean selfChange) {
		Logger.info("DownloadService", "DownloadService onChange() ");
		handler.sendEmptyMessage(1);
	}
}
