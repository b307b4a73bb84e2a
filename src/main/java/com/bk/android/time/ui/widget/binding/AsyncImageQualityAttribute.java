/*
 * Binds an Integer value to AsyncImageView.setQuality; a non-Integer value, null included, is
 * ignored.
 */
package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.AsyncImageView;

import gueei.binding.ViewAttribute;

public class AsyncImageQualityAttribute extends ViewAttribute<AsyncImageView, Integer> {

	public AsyncImageQualityAttribute(AsyncImageView view, String attributeName) {
		super(Integer.class, view, attributeName);
	}
	
	/**
	 * Always returns null, so get() never reports the view's quality.
	 */
	public Integer getQuality() {
		return null;
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof Integer) {
			getView().setQuality((Integer)newValue);
		}
	}

	@Override
	public Integer get() {
		return getQuality();
	}
}
