/*
 * A callback that receives the id string of a tab when the tab changes.
 */
package com.bk.android.ui.widget;

/**
 * Tab切换监听.
 */
public interface OnTabChangedListener {

	void onTabChanged(String tabId);
}
