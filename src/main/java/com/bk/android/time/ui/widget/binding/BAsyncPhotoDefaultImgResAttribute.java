/*
 * Binds an Integer value to BAsyncPhotoView.setDefaultImgRes; a non-Integer value, null included,
 * is ignored.
 */
package com.bk.android.time.ui.widget.binding;

import gueei.binding.ViewAttribute;

public class BAsyncPhotoDefaultImgResAttribute extends ViewAttribute<BAsyncPhotoView, Integer> {

	public BAsyncPhotoDefaultImgResAttribute(BAsyncPhotoView view, String attributeName) {
		super(Integer.class, view, attributeName);
	}
	
	/**
	 * Always returns null, so get() reports no current value.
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
