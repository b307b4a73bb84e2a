/*
 * RelativeLayout that creates a WebView filling its whole area and exposes common WebView calls by
 * delegation. It takes part in data binding through two attributes, url and data, which both load
 * content into the inner WebView. clearWebView replaces the page with a minimal HTML document,
 * while clearContent also removes the WebView's child views and hides it.
 */
package com.bk.android.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class WebViewContainer extends RelativeLayout implements IBindableView<WebViewContainer> {
	/**
	 * Derived from the string's hashCode, which is fixed for a given string, so the id is the same
	 * on every run.
	 */
	protected static final int WEB_VIEW_ID = "WEB_VIEW_ID".hashCode();

	public WebView webView;
	
	/**
	 * This constructor creates no WebView, so webView stays null for such instances.
	 */
	protected WebViewContainer() {
		super(null);
	}

	public WebViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = new WebView(context);
		webView.setId(WEB_VIEW_ID);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 清除内容
	 */
	public void clearContent() {
		// Any exception is swallowed, so once a step fails the remaining steps are skipped without
		// notice.
		try {
			clearWebView();
			webView.removeAllViews();
			webView.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	/**
	 * @param object
	 * @param name
	 * @see android.webkit.WebView#addJavascriptInterface(java.lang.Object,
	 *      java.lang.String)
	 */
	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	/**
	 * @param url
	 * @see android.webkit.WebView#loadUrl(java.lang.String)
	 */
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * @param data
	 * @param mimeType
	 * @param encoding
	 * @see android.webkit.WebView#loadData(java.lang.String, java.lang.String,
	 *      java.lang.String)
	 */
	public void loadData(String data, String mimeType, String encoding) {
		webView.loadData(data, mimeType, encoding);
	}

	/** @see android.webkit.WebView#stopLoading() */
	public void stopLoading() {
		webView.stopLoading();
	}

	/** 清空webView的内容 */
	public void clearWebView() {
		webView.stopLoading();
		// Loading a tiny document replaces whatever page was showing.
		webView.loadData("<a></a>", "text/html", "utf-8");
	}

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(String attributeId) {
		// Attribute names other than url and data return null.
		if (attributeId.equals("url")) {
			return new UrlAttribute(this, attributeId);
		}

		if (attributeId.equals("data")) {
			return new DataAttribute(this, attributeId);
		}

		return null;
	}
	
	public WebSettings getSettings() {
		return webView.getSettings();
	}
	
	public WebView getWebView() {
		return webView;
	}
	
	public void setWebChromeClient(WebChromeClient chrome) {
		webView.setWebChromeClient(chrome);
	}
	
	public void setWebViewClient(WebViewClient client) {
		webView.setWebViewClient(client);
	}
}
