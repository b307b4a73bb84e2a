package com.bk.android.time.model.common;

import android.content.Context;

import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;

import gueei.binding.observables.BooleanObservable;

/**
 * The view model of a screen showing a list loaded page by page (getDataModel()).
 */
public abstract class PagingLoadViewModel extends BaseNetDataViewModel {
	/**
	 * False while a pull to refresh runs.
	 */
	public final BooleanObservable bRefreshComplete = new BooleanObservable(true);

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
