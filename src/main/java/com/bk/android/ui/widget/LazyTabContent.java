/*
 * Tab content that builds its view through the factory on the first getView call and reuses it
 * afterwards. getView makes the view VISIBLE and hideView sets it to GONE.
 */
package com.bk.android.ui.widget;

import android.view.View;

/**
 * 首次显示时才创建视图的Tab内容.
 */
class LazyTabContent implements TabContent {
    
	final TabHost owner;

	private final CharSequence title;
	private TabViewFactory factory;
	private View view;

	// 构造函数
	public LazyTabContent(TabHost owner, CharSequence title,
			TabViewFactory factory) {
		this.owner = owner;
		
		this.title = title;
		this.factory = factory;
	}

	// 获取视图
	@Override
	public View getView() {
		if (view == null) {
			// 新建视图
			view = factory.createView(title.toString());
		}
		
		// 修改可见性
		view.setVisibility(View.VISIBLE);
		
		return view;
	}

	// 隐藏视图
	@Override
	public void hideView() {
		// Assumes getView has already run once, since the view is only created there.
		view.setVisibility(View.GONE);
	}
}
