package com.bk.android.time.ui.widget.binding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.bk.android.time.widget.media.FullscreenVideoHost;

/**
 * A web view whose videos play full screen (FullscreenVideoHost). Content left to load later
 * (UrlLoadTask) is a page's "http" or "https" address or HTML.
 */
public class BVideoWebView extends WebView {
	String pendingContent;

	public BVideoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof Activity) {
			setWebChromeClient(new FullscreenVideoHost((Activity) context, this));
		}
	}

	void loadContentUrl(String url) {
		loadUrl(url);
	}

	void loadContentData(String data, String mimeType, String encoding) {
		loadData(data, mimeType, encoding);
	}
}
