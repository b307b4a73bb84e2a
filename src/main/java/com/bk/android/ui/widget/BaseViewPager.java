/*
 * A NestedViewPager that adds a page count read from its adapter.
 */
package com.bk.android.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.bk.android.ui.widget.viewpager.NestedViewPager;

/**
 * 翻页视图: 子页(ScrollableView)可先认领横向拖动.
 */
public class BaseViewPager extends NestedViewPager {

	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 页数, 没有adapter时为0 */
	public int getCount() {
		PagerAdapter adapter = getAdapter();
		// This returns the adapter's count at the moment of the call, or 0 when no adapter is set.
		return adapter == null ? 0 : adapter.getCount();
	}
}
