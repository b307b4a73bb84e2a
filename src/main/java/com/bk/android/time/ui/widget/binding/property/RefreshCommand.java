/*
 * A binding command that runs onRefresh when it is given a pull-to-refresh view.
 */
package com.bk.android.time.ui.widget.binding.property;

import android.view.View;

import com.bk.android.binding.property.ViewPropertyBinding;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新命令: bound to a pull-to-refresh list's onRefresh.
 */
public abstract class RefreshCommand extends ViewPropertyBinding {

	@Override
	protected void bindValues(View view, Object... values) {
		// Calls with any other view are ignored, and the extra values are never read.
		if(view instanceof PullToRefreshBase)
			onRefresh((PullToRefreshBase<?>)view);
	}

	public abstract void onRefresh(PullToRefreshBase<?> refreshView);
}
