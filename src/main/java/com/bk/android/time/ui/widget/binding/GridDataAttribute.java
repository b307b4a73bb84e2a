/*
 * Feeds a bound ArrayListObservable into CalendarGridView.setData; any other value, null included,
 * clears the grid with setData(null).
 */
package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.CalendarGridView;

import gueei.binding.ViewAttribute;
import gueei.binding.collections.ArrayListObservable;

public class GridDataAttribute extends ViewAttribute<CalendarGridView, Object> {

	public GridDataAttribute(CalendarGridView gridView, String attributeName) {
		super(Object.class, gridView, attributeName);
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof ArrayListObservable<?>) {
			// Raw cast, since the element type cannot be checked at runtime.
			getView().setData((ArrayListObservable)newValue);
		} else {
			getView().setData(null);
		}
	};

	/**
	 * Returns null; the grid's data is not read back.
	 */
	@Override
	public Object get() {
		return null;
	}

}
