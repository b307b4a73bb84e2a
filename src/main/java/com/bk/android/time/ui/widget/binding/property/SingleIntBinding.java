/*
 * Narrows a view property binding to a CalendarGridView whose first value is an Integer, passing
 * both to applyInt; extra values are ignored, and a missing or mistyped first value does nothing.
 */
package com.bk.android.time.ui.widget.binding.property;

import android.view.View;

import com.bk.android.binding.property.ViewPropertyBinding;
import com.bk.android.time.ui.widget.CalendarGridView;

public abstract class SingleIntBinding extends ViewPropertyBinding {

	@Override
	protected void bindValues(View view, Object... values) {
		if(values == null || values.length < 1)
			return;
		if(view instanceof CalendarGridView && values[0] instanceof Integer)
			applyInt((CalendarGridView)view, (Integer)values[0]);
	}

	public abstract void applyInt(CalendarGridView view, int value);
}
