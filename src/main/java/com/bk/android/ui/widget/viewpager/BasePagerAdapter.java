package com.bk.android.ui.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * 翻页适配器: also gives each page its tab, for ViewPagerTabHost.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	/** 页对应的Tab视图; null时Tab显示标题 */
	public View createTabView(int position) {
		return null;
	}

	/** 页的标题, 也是其Tab的标识 */
	public String getTitle(int position) {
		return String.valueOf(position);
	}
}
