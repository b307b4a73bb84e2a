package com.bk.android.time.model.common;

import android.content.Context;
import android.view.View;

import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;

import gueei.binding.Command;
import gueei.binding.observables.BooleanObservable;

/**
 * The view model of a screen showing a list loaded page by page (getDataModel()).
 */
public abstract class PagingLoadViewModel extends BaseNetDataViewModel {
	/**
	 * False while a pull to refresh runs.
	 */
	public final BooleanObservable bRefreshComplete = new BooleanObservable(true);

	/**
	 * Bound to the list's onLoadMore: its end came into view, so the next page is loaded.
	 */
	public final Command bLoadMoreCommand = new Command() {
		@Override
		public void Invoke(View view, Object... args) {
			getDataModel().loadMore();
		}
	};

	public PagingLoadViewModel(Context context, ContentStateHost host) {
		super(context, host);
	}

	protected abstract BaseDataModel<?, ?> getDataModel();

	/**
	 * Called when a load of the list ended with the list empty: the loading view goes, and the
	 * screen's empty state shows.
	 */
	protected void notifyEmptyRefresh() {
		hideLoading();
	}
}
