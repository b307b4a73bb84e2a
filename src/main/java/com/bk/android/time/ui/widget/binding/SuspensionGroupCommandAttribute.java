/*
 * Turns group events from a SuspensionGroupView into calls of a bound command. registerToListener
 * casts the view and registers this attribute with the view's SuspensionGroupMulticastListener,
 * obtained through Binder.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.View;

import com.bk.android.ui.widget.SuspensionGroupListener;
import com.bk.android.ui.widget.SuspensionGroupView;

import gueei.binding.Binder;
import gueei.binding.viewAttributes.ViewEventAttribute;

public class SuspensionGroupCommandAttribute extends ViewEventAttribute implements SuspensionGroupListener {
	public SuspensionGroupCommandAttribute(SuspensionGroupView view, String attributeName) {
		super(view, attributeName);
	}
	@Override
	public void onSuspensionGroup(int group, int child) {
		// The command receives the bound view from getView(), then the group and child indices.
		invokeCommand(getView(), group, child);
	}
	protected void registerToSuspensionView(SuspensionGroupView view) {
		SuspensionGroupMulticastListener listener = 
				Binder.getMulticastListenerForView(view, SuspensionGroupMulticastListener.class);
		listener.register(this);
	}
	@Override
	protected void registerToListener(View view) {
		// A view of any other type throws ClassCastException here.
		registerToSuspensionView((SuspensionGroupView) view);
	}
}
