/*
 * Binding attribute that writes HTML into a WebViewContainer. It stops the current load, then
 * loads a String as UTF-8 text/html, and clears the view for any other non-null value. Null is
 * ignored, and get always returns null.
 */
package com.bk.android.ui.widget.binding;

import gueei.binding.ViewAttribute;

public class DataAttribute extends ViewAttribute {
	public DataAttribute(WebViewContainer webview, String attributeId) {
		super(String.class, webview, attributeId);
	}

	public String getData() {
		return null;
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		if (instance != null) {
			((WebViewContainer) getView()).stopLoading();
			if (instance instanceof String) {
				((WebViewContainer) getView()).loadData(
						(String) instance, "text/html; charset=UTF-8", null);
			} else {
				((WebViewContainer) getView()).clearWebView();
			}
		}
	}

	@Override
	public Object get() {
		return getData();
	}
}
