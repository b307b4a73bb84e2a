/*
 * Pager adapter that reads its page count and items from the owning pager's itemSource. It builds
 * each page by inflating the itemTemplate's default layout and binding the new view to the item at
 * that position.
 */
package com.bk.android.ui.widget.binding;

import android.view.View;
import android.view.ViewGroup;

import com.bk.android.ui.widget.viewpager.ViewPagerAdapter;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;

class ChildPagerAdapter extends ViewPagerAdapter{
	
	final BHorizontalChildViewPager pager;
	
	ChildPagerAdapter(BHorizontalChildViewPager pager) {
		this.pager = pager;
	}

	@Override
	public View createView(ViewGroup container, int position) {
		InflateResult result = Binder.inflateView(pager.getContext(), pager.itemTemplate.getDefaultLayoutId(), null, false);
		return Binder.bindView(pager.getContext(), result, pager.itemSource.get(position));
	}

	@Override
	public int getCount() {
		return pager.itemSource.size();
	}
}
