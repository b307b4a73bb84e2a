/*
 * A binding event that runs its command whenever the inner list scrolls while its last row is in
 * view.
 */
package com.bk.android.time.ui.widget.binding;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import gueei.binding.viewAttributes.ViewEventAttribute;

/**
 * Runs the bound command with the list each time the list's last row is in view.
 */
public class LoadMoreCommandAttribute extends ViewEventAttribute<BasePullToRefreshListView>
		implements OnScrollListener {

	public LoadMoreCommandAttribute(BasePullToRefreshListView view, String attributeName) {
		super(view, attributeName);
	}

	/**
	 * This takes the inner list's single scroll listener slot and replaces any listener set there
	 * before.
	 */
	@Override
	protected void registerToListener(BasePullToRefreshListView view) {
		((AbsListView) view.getRefreshableView()).setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The command runs on every scroll callback that meets the condition, not once per end
		// reached. With first 10, visible 5 and total 15, it runs. An empty list never triggers
		// it.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			invokeCommand(getView());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
