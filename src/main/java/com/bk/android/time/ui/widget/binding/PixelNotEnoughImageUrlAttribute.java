/*
 * A one-way binding attribute that passes the bound value, as a string, to the view's setSrc.
 */
package com.bk.android.time.ui.widget.binding;

import gueei.binding.ViewAttribute;

/**
 * imageUrl of BPixelNotEnoughView: the picture whose size is looked up.
 */
public class PixelNotEnoughImageUrlAttribute extends ViewAttribute<BPixelNotEnoughView, String> {

	public PixelNotEnoughImageUrlAttribute(BPixelNotEnoughView view, String attributeId) {
		super(String.class, view, attributeId);
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		// If the view is gone, nothing happens. A null value is passed on as null, and any other
		// value through toString.
		if (getView() != null) {
			getView().setSrc(newValue == null ? null : newValue.toString());
		}
	}

	/**
	 * The value is never read back, so get always returns null.
	 */
	@Override
	public String get() {
		return null;
	}
}
