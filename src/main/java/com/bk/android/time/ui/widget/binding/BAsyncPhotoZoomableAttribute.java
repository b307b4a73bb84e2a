/*
 * Turns a bound Boolean, or the exact strings "true" and "false", into a setZoomable call on the
 * BAsyncPhotoView; other values, null included, are ignored.
 */
package com.bk.android.time.ui.widget.binding;

import gueei.binding.BindingType;
import gueei.binding.ViewAttribute;

public class BAsyncPhotoZoomableAttribute extends ViewAttribute<BAsyncPhotoView, Object> {

	public BAsyncPhotoZoomableAttribute(BAsyncPhotoView view, String attributeName) {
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
			this.getView().setZoomable((Boolean)newValue);
		} else if(newValue instanceof String) {
			// Case-sensitive: "TRUE" matches neither branch and zooming stays as it was.
			if(newValue.equals("true")) {
				this.getView().setZoomable(true);
			} else if(newValue.equals("false")) {
				this.getView().setZoomable(false);
			}
		}
		
	}
	
	@Override
	public Object get() {
		return null;
	}

}
