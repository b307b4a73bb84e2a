/*
 * Applies a bound Number as the CalendarGridView's horizontal spacing, cut to int; a non-Number or
 * null resets the spacing to 0.
 */
package com.bk.android.time.ui.widget.binding;

import com.bk.android.time.ui.widget.CalendarGridView;

import gueei.binding.ViewAttribute;

public class GridHorizontalSpacingAttribute extends ViewAttribute<CalendarGridView, Number>  {

	public GridHorizontalSpacingAttribute(CalendarGridView gridView, String attributeName) {
		super(Number.class, gridView, attributeName);
	}
	
	/**
	 * Always null, so get() reports no spacing.
	 */
	public Number getHorizontalSpacing() {
		return null;
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if(newValue instanceof Number) {
			// intValue truncates toward zero, so 2.9f gives 2 and -1.5 gives -1.
			getView().setHorizontalSpacing(((Number)newValue).intValue());
		}
		else {
			getView().setHorizontalSpacing(0);
		}
		
	}

	@Override
	public Number get() {
		return getHorizontalSpacing();
	}

}
