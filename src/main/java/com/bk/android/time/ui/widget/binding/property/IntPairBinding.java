/*
 * Narrows a view property binding to a SuspensionGroupView given two Integer values, which it
 * unboxes for applyInts; the view itself is not passed on, and any other input is ignored.
 */
package com.bk.android.time.ui.widget.binding.property;

import android.view.View;

import com.bk.android.binding.property.ViewPropertyBinding;
import com.bk.android.ui.widget.SuspensionGroupView;

public abstract class IntPairBinding extends ViewPropertyBinding {

	@Override
	protected void bindValues(View view, Object... values) {
		if(values == null || values.length < 2)
			return;
		if(view instanceof SuspensionGroupView && values[0] instanceof Integer && values[1] instanceof Integer)
			applyInts(((Integer)values[0]).intValue(), ((Integer)values[1]).intValue());
	}

	public abstract void applyInts(int firstGroup, int lastGroup);
}
