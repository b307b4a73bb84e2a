/*
 * Given to TabHost.addTab so a tab's content view is built from its tag.
 */
package com.bk.android.ui.widget;

import android.view.View;

/**
 * 首次显示Tab时创建内容视图.
 */
public interface TabViewFactory {

	View createView(String tag);
}
