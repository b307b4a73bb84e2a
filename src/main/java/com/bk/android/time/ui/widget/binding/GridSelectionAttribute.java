/*
 * Sets the CalendarGridView's selected position from a bound Integer; anything else, null
 * included, selects position 0.
 */
package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.CalendarGridView;

import gueei.binding.ViewAttribute;

public class GridSelectionAttribute extends ViewAttribute<CalendarGridView, Integer>  {

	public GridSelectionAttribute(CalendarGridView gridView, String attributeName) {
		super(Integer.class, gridView, attributeName);
	}
	
	/**
	 * Always returns null; the view's selection is never read back through get().
	 */
	public Integer getSelection() {
		return null;
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof Integer) {
			getView().setSelection((Integer)newValue);
		}
		else {
			getView().setSelection(0);
		}
		
	}

	@Override
	public Integer get() {
		return getSelection();
	}

}
