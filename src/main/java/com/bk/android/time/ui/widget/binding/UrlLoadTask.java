package com.bk.android.time.ui.widget.binding;

import android.net.Uri;

class UrlLoadTask implements Runnable {
	final BVideoWebView videoWebView;
	UrlLoadTask(BVideoWebView videoWebView) {
		this.videoWebView = videoWebView;
	}
	@Override
	public void run() {
		if (videoWebView.pendingContent != null) {
			Uri uri = null;
			try {
				uri = Uri.parse(videoWebView.pendingContent);
			} catch (Exception e) {
				// not a parsable URI: loaded as HTML below
			}
			// Only a scheme equal to "http" or "https" is loaded by URL; any other scheme, a null
			// scheme or unparsable content is loaded as UTF-8 HTML.
			if(uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
				videoWebView.loadContentUrl(videoWebView.pendingContent);
			} else {
				videoWebView.loadContentData(videoWebView.pendingContent, "text/html; charset=UTF-8", null);
			}
		}
	}
}
