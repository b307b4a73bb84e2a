/*
 * Binds an Integer attribute value to AsyncImageView.setDefaultImgRes; any non-Integer value, null
 * included, is ignored and leaves the view unchanged.
 */
package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.AsyncImageView;

import gueei.binding.ViewAttribute;

public class AsyncImageDefaultImgResAttribute extends ViewAttribute<AsyncImageView, Integer> {

	public AsyncImageDefaultImgResAttribute(AsyncImageView view, String attributeName) {
		super(Integer.class, view, attributeName);
	}
	
	/**
	 * Always returns null, so get() reports no current value whatever was set.
	 */
	public Integer getDefaultImgRes() {
		return null;
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof Integer) {
			getView().setDefaultImgRes((Integer)newValue);
		}
	}

	@Override
	public Integer get() {
		return getDefaultImgRes();
	}
}
