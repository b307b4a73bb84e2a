/*
 * Bindable wrapper for a SuspensionGroupView that exposes a single attribute,
 * onSuspensionGroupChange, backed by a command attribute. Any other name yields null, so the
 * binder gets no attribute for it, and both constructors only pass through to the parent.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bk.android.ui.widget.SuspensionGroupView;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class BFacilityExpandableListView extends SuspensionGroupView implements IBindableView<BFacilityExpandableListView>{

	public BFacilityExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BFacilityExpandableListView(Context context) {
		super(context);
	}
	

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(
			String attributeId) {
		if(attributeId.equals("onSuspensionGroupChange")) {
			return new SuspensionGroupCommandAttribute(this, attributeId);
		}
		return null;
	}

}
