package com.bk.android.ui.widget;

import android.view.View;

/**
 * 用于对外提供View的接口
 */
interface ViewProvider {
	
    // 获取View
	View getView();
}
