/*
 * A WebChromeClient that shows a page's full-screen video over the whole window. A show request is
 * posted to the web view and then built in showCustomView. That wraps the video in a
 * TouchInterceptLayout, adds it to the decor view and applies the requested orientation.
 * onHideCustomView removes it, tells the WebView, and posts a script that pauses every video.
 * fullscreenLayout is non-null exactly while a video is shown.
 */
package com.bk.android.time.widget.media;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页视频全屏：视频的全屏界面盖在整个窗口上，退出全屏时暂停视频
 */
public class FullscreenVideoHost extends WebChromeClient {
	private final Activity activity;
	private final WebView webView;
	private TouchInterceptLayout fullscreenLayout;
	private CustomViewCallback customViewCallback;

	public FullscreenVideoHost(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The older two-argument callback keeps the activity's current requested orientation.
		onShowCustomView(view, activity.getRequestedOrientation(), callback);
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		// The layout is built later on the web view's thread, not inside the callback.
		webView.post(new ShowCustomViewTask(this, view, requestedOrientation, callback));
	}

	@Override
	public void onHideCustomView() {
		// A hide request with nothing shown does nothing.
		if (fullscreenLayout != null) {
			((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenLayout);
			fullscreenLayout = null;
			customViewCallback.onCustomViewHidden();
			webView.post(new PauseTask(this));
		}
	}

	void showCustomView(View view, int orientation, CustomViewCallback callback) {
		// Only one video can be full screen at a time. A second request is refused by telling its
		// callback right away that it is hidden.
		if (fullscreenLayout != null) {
			callback.onCustomViewHidden();
			return;
		}
		customViewCallback = callback;
		fullscreenLayout = new TouchInterceptLayout(this, activity);
		fullscreenLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		activity.setRequestedOrientation(orientation);
	}

	void pauseVideo() {
		// This runs a script in the page that pauses every video element.
		webView.loadUrl("javascript:(function(){var v=document.getElementsByTagName('video');for(var i=0;i<v.length;i++)v[i].pause();})()");
	}
}
