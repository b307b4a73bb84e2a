/*
 * Turns a bound Boolean, or the exact strings "true" and "false", into a setNeedBuildThumbUrl call
 * on the BAsyncPhotoView; other values are ignored.
 */
package com.bk.android.time.ui.widget.binding;

import gueei.binding.BindingType;
import gueei.binding.ViewAttribute;

public class BAsyncPhotoNeedBuildThumbAttribute extends ViewAttribute<BAsyncPhotoView, Object> {

	public BAsyncPhotoNeedBuildThumbAttribute(BAsyncPhotoView view, String attributeName) {
		super(Object.class, view, attributeName);
	}
	
	/**
	 * Reports every source type as a one-way binding, so values only flow into the view.
	 */
	@Override
	protected BindingType AcceptThisTypeAs(Class<?> type) {
		return BindingType.OneWay;
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof Boolean) {
			getView().setNeedBuildThumbUrl((Boolean)newValue);
		} else if(newValue instanceof String) {
			// Case-sensitive: "True" matches neither branch and the setting stays as it was.
			if(newValue.equals("true")) {
				getView().setNeedBuildThumbUrl(true);
			} else if(newValue.equals("false")) {
				getView().setNeedBuildThumbUrl(false);
			}
		}
	}
	
	@Override
	public Object get() {
		return null;
	}

}
