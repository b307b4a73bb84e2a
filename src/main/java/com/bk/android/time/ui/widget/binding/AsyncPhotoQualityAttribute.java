/*
 * Binds an Integer value to AsyncPhotoView.setQuality; a non-Integer value, null included, is
 * ignored.
 */
package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.AsyncPhotoView;

import gueei.binding.ViewAttribute;

public class AsyncPhotoQualityAttribute extends ViewAttribute<AsyncPhotoView, Integer> {

	public AsyncPhotoQualityAttribute(AsyncPhotoView view, String attributeName) {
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
