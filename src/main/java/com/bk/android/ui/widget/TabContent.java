package com.bk.android.ui.widget;

import android.view.View;

/**
 * 一个Tab的内容.
 */
interface TabContent {

	/**
	 * 返回内容视图.
	 */
	View getView();

	/**
	 * 隐藏对应的内容视图.
	 */
	void hideView();
}
