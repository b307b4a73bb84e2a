/*
 * Binding attribute that stops the current load and then loads a String value into a
 * WebViewContainer as a URL. Other non-null values clear the view, null does nothing, and get
 * always returns null.
 */
package com.bk.android.ui.widget.binding;

import gueei.binding.ViewAttribute;

public class UrlAttribute extends ViewAttribute {
	public UrlAttribute(WebViewContainer webview, String attributeId) {
		super(String.class, webview, attributeId);
	}

	public String getUrl() {
		return null;
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		if (instance != null) {
			((WebViewContainer) getView()).stopLoading();
			if (instance instanceof String) {
				((WebViewContainer) getView()).loadUrl((String) instance);
			} else {
				((WebViewContainer) getView()).clearWebView();
			}
		}
	}

	@Override
	public Object get() {
		return getUrl();
	}
}
