/*
 * Event attribute that runs the bound command whenever the pager selects a page, and ignores the
 * scroll callbacks. It receives events by registering with the pager's shared
 * PageChangeMulticaster rather than setting its own listener on the pager.
 */
package com.bk.android.ui.widget.binding;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import gueei.binding.Binder;
import gueei.binding.viewAttributes.ViewEventAttribute;

public class PageSelectedCommandAttribute extends ViewEventAttribute implements OnPageChangeListener{

	public PageSelectedCommandAttribute(BHorizontalChildViewPager pager, String attributeId) {
		super(pager, attributeId);
	}
	
	protected void registerListener(ViewPager pager) {
		Binder.getMulticastListenerForView(pager, PageChangeMulticaster.class).register(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The command receives the pager view and the selected position.
		invokeCommand(getView(), position);
	}

	@Override
	protected void registerToListener(View view) {
		registerListener((ViewPager)view);
	}

}
