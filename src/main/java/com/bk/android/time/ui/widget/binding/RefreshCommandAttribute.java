/*
 * A binding event that connects a pull-to-refresh list's refresh callback to a bound command.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.View;

import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;

import gueei.binding.viewAttributes.ViewEventAttribute;

/**
 * Runs the bound command with the list when a pull starts a refresh.
 */
public class RefreshCommandAttribute extends ViewEventAttribute<BasePullToRefreshListView>
		implements OnRefreshListener<View> {

	public RefreshCommandAttribute(BasePullToRefreshListView view, String attributeName) {
		super(view, attributeName);
	}

	@Override
	protected void registerToListener(BasePullToRefreshListView view) {
		// This takes the list's single refresh listener slot and replaces any earlier listener.
		view.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase<View> refreshView) {
		// The command gets the pull-to-refresh view as its argument. A bound RefreshCommand checks
		// for that type.
		invokeCommand(refreshView);
	}
}
