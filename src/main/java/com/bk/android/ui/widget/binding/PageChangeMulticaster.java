package com.bk.android.ui.widget.binding;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import gueei.binding.listeners.ViewMulticastListener;

/**
 * The pager allows only one change listener, so this class fans each callback out to every
 * registered listener in turn.
 */
public class PageChangeMulticaster extends ViewMulticastListener<OnPageChangeListener> implements OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
		for (OnPageChangeListener listener:listeners){
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		for (OnPageChangeListener listener:listeners){
			listener.onPageScrolled(arg0, arg1, arg2);
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		for (OnPageChangeListener listener:listeners){
			listener.onPageSelected(arg0);
		}
	}

	@Override
	public void registerToView(View view) {
		// Views that are not ViewPagers are ignored. Setting the listener replaces whatever
		// listener was there before.
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			pager.setOnPageChangeListener(this);
		}
	}

}
