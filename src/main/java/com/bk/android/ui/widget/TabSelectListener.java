/*
 * On selection, makes the given index the owner's current tab and, only when focus is requested,
 * moves focus forward into its tabWidget.
 */
package com.bk.android.ui.widget;

import android.view.View;

/**
 * 选中监听器
 */
class TabSelectListener implements OnTabSelectedListener {
    
	final TabHost owner;

	TabSelectListener(TabHost owner) {
		this.owner = owner;
	}

	// 选中处理
	@Override
	public void selectTab(int index, boolean focus) {
		// 选中当前的Tab
		owner.setCurrentTab(index);
		
		if (focus) {
			// 获取焦点
			owner.tabWidget
					.requestFocus(View.FOCUS_FORWARD);
		}
	}
}
