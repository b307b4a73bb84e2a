/*
 * Narrows a view property binding to a PhotoView that gets two Float values, which it hands to
 * applyFloats; with fewer than two values, another view type or non-Float values, nothing happens.
 */
package com.bk.android.time.ui.widget.binding.property;

import uk.co.senab.photoview.PhotoView;

import android.view.View;

import com.bk.android.binding.property.ViewPropertyBinding;

public abstract class FloatPairBinding extends ViewPropertyBinding {

	@Override
	protected void bindValues(View view, Object... values) {
		if(values == null || values.length < 2)
			return;
		if(view instanceof PhotoView && values[0] instanceof Float && values[1] instanceof Float)
			applyFloats(view, (Float)values[0], (Float)values[1]);
	}

	public abstract void applyFloats(View view, float x, float y);
}
