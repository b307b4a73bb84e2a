/*
 * A BaseViewPager whose two touch paths can be switched off together.
 */
package com.bk.android.ui.widget.viewpager;

import android.content.Context;
import android.view.MotionEvent;

import com.bk.android.ui.widget.BaseViewPager;

/**
 * ViewPagerTabHost的翻页视图; swiping can be switched off, leaving the tabs to change pages.
 */
class SlideViewPager extends BaseViewPager {

	/**
	 * True by default; when false, the pager neither intercepts nor handles touches, so a swipe
	 * never turns a page.
	 */
	private boolean canSlide = true;

	SlideViewPager(ViewPagerTabHost host, Context context) {
		super(context);
	}

	void setCanSlide(boolean canSlide) {
		this.canSlide = canSlide;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return canSlide && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return canSlide && super.onTouchEvent(event);
	}
}
