package com.bk.android.ui.widget;

/**
 * Tab条上的选中回调.
 */
public interface OnTabSelectedListener {

	/**
	 * @param focus whether the tab strip should take the focus as well
	 */
	void selectTab(int index, boolean focus);
}
