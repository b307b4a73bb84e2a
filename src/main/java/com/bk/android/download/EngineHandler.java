/*
 * A plain Handler bound to the looper of the thread that constructs it, holding a reference to its
 * DownloadEngine.
 */
package com.bk.android.download;

import android.os.Handler;

/**
 * DownloadEngine 使用的 handler
 * 
 */
class EngineHandler extends Handler {

	final DownloadEngine manager;

	EngineHandler(DownloadEngine manager) {
		this.manager = manager;
	}

}
