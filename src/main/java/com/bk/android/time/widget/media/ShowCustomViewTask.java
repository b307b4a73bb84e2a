/*
 * Runnable that captures a view, an orientation and a WebChromeClient custom-view callback at
 * construction and passes them unchanged to the host's showCustomView when run.
 */
package com.bk.android.time.widget.media;

import android.view.View;
import android.webkit.WebChromeClient;

class ShowCustomViewTask implements Runnable {
	final FullscreenVideoHost owner;
	final View view;
	final int orientation;
	final WebChromeClient.CustomViewCallback callback;

	ShowCustomViewTask(FullscreenVideoHost host, View view, int orientation, WebChromeClient.CustomViewCallback callback) {
		owner = host;
		this.view = view;
		this.orientation = orientation;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.showCustomView(view, orientation, callback);
	}
}
