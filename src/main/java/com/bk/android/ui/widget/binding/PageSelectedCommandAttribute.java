package com.bk.android.ui.widget.binding;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import gueei.binding.Binder;
import gueei.binding.viewAttributes.ViewEventAttribute;

/**
 * Runs the bound command with the pager and the index of the newly selected page.
 */
public class PageSelectedCommandAttribute extends ViewEventAttribute implements OnPageChangeListener{

	public PageSelectedCommandAttribute(BHorizontalChildViewPager pager, String attributeId) {
		super(pager, attributeId);
	}
	
	/**
	 * Goes through the shared multicaster, because the selected-item attribute uses the same
	 * single pager listener.
	 */
	protected void registerListener(ViewPager pager) {
		Binder.getMulticastListenerForView(pager, PageChangeMulticaster.class).register(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		invokeCommand(getView(), arg0);
	}

	@Override
	protected void registerToListener(View arg0) {
		// Assumes the view is a ViewPager. Any other view type throws ClassCastException.
		registerListener((ViewPager)arg0);
	}

}
