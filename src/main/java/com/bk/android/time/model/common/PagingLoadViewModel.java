package com.bk.android.time.model.common;

import android.content.Context;
import android.view.View;

import com.bk.android.data.DataResult;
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
	 * Whether a page may follow those loaded (the list's footer shows while it does).
	 */
	public final BooleanObservable bHasMore = new BooleanObservable(false);

	/**
	 * Bound to the list's onLoadMore: its end came into view, so the next page is loaded.
	 */
	public final Command bLoadMoreCommand = new Command() {
		@Override
		public void Invoke(View view, Object... args) {
			loadMore();
		}
	};

	public PagingLoadViewModel(Context context, ContentStateHost host) {
		super(context, host);
	}

	protected abstract BaseDataModel<?, ?> getDataModel();

	/**
	 * Called by the host when the end of the list comes into view: loads the next page, if any.
	 */
	public void loadMore() {
		getDataModel().loadMore();
	}

	@Override
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		if (getDataModel().isListRequest(key)) {
			bHasMore.set(getDataModel().hasMore());
		}
		return super.onDataResult(key, result, dataResult);
	}

	/**
	 * Called when a load of the list ended with the list empty: the loading view goes, and the
	 * screen's empty state shows.
	 */
	protected void notifyEmptyRefresh() {
		hideLoading();
	}
}
