/*
 * Receives a text message; DownloadSettings keeps one shared instance.
 */
package com.bk.android.download;

public interface MessageListener {
	void onMessage(String msg);
}
