/*
 * Page-change listener that, once registered on a ViewPager, forwards each scroll-state, scroll
 * and selection callback to every listener it holds, in the collection's iteration order. The
 * pager's binding attributes obtain the pager's instance through Binder and register themselves on
 * it.
 */
package com.bk.android.ui.widget.binding;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import gueei.binding.listeners.ViewMulticastListener;

public class PageChangeMulticaster extends ViewMulticastListener<OnPageChangeListener> implements OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
		for (OnPageChangeListener listener:listeners){
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		for (OnPageChangeListener listener:listeners){
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (OnPageChangeListener listener:listeners){
			listener.onPageSelected(position);
		}
	}

	@Override
	public void registerToView(View view) {
		// Views that are not ViewPagers get no listener. On a ViewPager, this replaces any
		// listener set earlier through setOnPageChangeListener.
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			pager.setOnPageChangeListener(this);
		}
	}

}
