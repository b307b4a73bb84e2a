/*
 * Reuses MainActivity's whole start-up and changes only setupPages, which wires Main2PagerAdapter
 * and Main2PageChangeListener. The static helpers forward to MainActivity's package-level tab
 * methods, so those two classes get tags, fragments, icons and texts by position.
 */
package com.bk.android.time.ui.activiy;

import android.support.v4.app.Fragment;

import com.bk.android.ui.widget.viewpager.ViewPagerTabHost;

/**
 * 主界面的另一种形式：页面相同，Tab 总是显示文字。
 */
public class Main2Activity extends MainActivity {

	@Override
	void setupPages(ViewPagerTabHost host) {
		host.setAdapter(new Main2PagerAdapter(this, getSupportFragmentManager()));
		host.setOnPageChangeListener(new Main2PageChangeListener(this));
	}

	static String getPageTag(Main2Activity activity, int position) {
		return activity.getTabTag(position);
	}

	static void handlePageSelect(Main2Activity activity, int position) {
		// Delegates, so the title and search button follow the same rules as in MainActivity.
		MainActivity.handlePageSelect(activity, position);
	}

	static Fragment createPageFragment(Main2Activity activity, int position) {
		return activity.getFragment(position);
	}

	static int getIndicatorIcon(Main2Activity activity, int position) {
		return activity.getTabIcon(position);
	}

	static String getIndicatorText(Main2Activity activity, int position) {
		return activity.getTabText(position);
	}
}
