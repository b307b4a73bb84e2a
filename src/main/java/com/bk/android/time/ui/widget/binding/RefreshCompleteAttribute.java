/*
 * A boolean binding attribute that ends a running refresh when it is set to true. Reading it tells
 * whether the list has finished refreshing.
 */
package com.bk.android.time.ui.widget.binding;

import gueei.binding.BindingType;
import gueei.binding.ViewAttribute;

/**
 * True ends a running refresh; false changes nothing.
 */
public class RefreshCompleteAttribute extends ViewAttribute<BasePullToRefreshListView, Boolean> {

	public RefreshCompleteAttribute(BasePullToRefreshListView view, String attributeName) {
		super(Boolean.class, view, attributeName);
	}

	@Override
	protected BindingType AcceptThisTypeAs(Class<?> type) {
		// OneWay means any value type is accepted and only flows from the model to the view.
		return BindingType.OneWay;
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		if (Boolean.TRUE.equals(newValue) && getView() != null) {
			getView().onRefreshComplete();
		}
	}

	@Override
	public Boolean get() {
		// This reports true while the list is not refreshing. A missing view reads as false.
		return getView() != null && !getView().isRefreshing();
	}
}
