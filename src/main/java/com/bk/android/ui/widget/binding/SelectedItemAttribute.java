/*
 * Two-way binding of the pager's current page index. Setting an Integer moves the pager, and each
 * page selection notifies the binding, which reads the new index through get. It registers with
 * high priority on the pager's shared multicaster.
 */
package com.bk.android.ui.widget.binding;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import gueei.binding.Binder;
import gueei.binding.ViewAttribute;

public class SelectedItemAttribute extends ViewAttribute implements OnPageChangeListener{

	public SelectedItemAttribute(BHorizontalChildViewPager pager, String attributeId) {
		super(Integer.class, pager, attributeId);
		
		Binder.getMulticastListenerForView(pager, PageChangeMulticaster.class).registerWithHighPriority(this);
	}
	
	public Integer getSelectedItem() {
		return ((BHorizontalChildViewPager)getView()).getCurrentItem();
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		// Non-Integer values, including null, are ignored.
		if (instance instanceof Integer) {
			((BHorizontalChildViewPager)getView()).setCurrentItem((Integer) instance);
		}
	}

	@Override
	public Object get() {
		return getSelectedItem();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The position argument is not used, because observers read the index through get, which
		// asks the pager.
		notifyChanged();
	}
}
