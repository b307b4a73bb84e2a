package com.bk.android.ui.widget;

/**
 * Tab切换监听.
 */
public interface TextLoadCallback {

	void onTabChanged(String tabId);
}
