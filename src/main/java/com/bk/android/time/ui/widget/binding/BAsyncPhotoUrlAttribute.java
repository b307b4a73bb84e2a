package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.ImageSpec2;

import gueei.binding.ViewAttribute;

public class BAsyncPhotoUrlAttribute extends ViewAttribute<BAsyncPhotoView, Object> {

	public BAsyncPhotoUrlAttribute(BAsyncPhotoView view, String attributeName) {
		super(Object.class, view, attributeName);
	}

	/**
	 * A String goes to setImageUrl and an ImageSpec2 to setImageInfo; null or any other type calls
	 * setImageUrl(null).
	 */
	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof String) {
			getView().setImageUrl((String) newValue);
		} else if(newValue instanceof ImageSpec2) {
			getView().setImageInfo((ImageSpec2)newValue);
		} else{
			getView().setImageUrl(null);
		}	
	}

	@Override
	public Object get() {
		return null;
	}
}
