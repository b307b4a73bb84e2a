package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.SizedImageUrl;

import gueei.binding.ViewAttribute;

public class BAsyncPhotoUrlAttribute extends ViewAttribute<BAsyncPhotoView, Object> {

	public BAsyncPhotoUrlAttribute(BAsyncPhotoView view, String attributeName) {
		super(Object.class, view, attributeName);
	}

	/**
	 * A String goes to setImageUrl and a SizedImageUrl to setImageInfo; null or any other type calls
	 * setImageUrl(null).
	 */
	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof String) {
			getView().setImageUrl((String) newValue);
		} else if(newValue instanceof SizedImageUrl) {
			getView().setImageInfo((SizedImageUrl)newValue);
		} else{
			getView().setImageUrl(null);
		}	
	}

	@Override
	public Object get() {
		return null;
	}
}
