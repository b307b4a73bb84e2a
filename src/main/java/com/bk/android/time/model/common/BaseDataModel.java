package com.bk.android.time.model.common;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.data.DataResult;
import com.bk.android.time.model.BaseModel;

import java.util.ArrayList;

/**
 * A list loaded page by page. The subclass makes each page's request from the page before (null
 * for the first), takes the items out of a page, and says when a page is the end of the list.
 * The items of every page loaded since the first are kept in order.
 */
public abstract class BaseDataModel<D, E> extends BaseModel {
	private final ArrayList<E> items = new ArrayList<E>();
	private D lastPage;
	private String listKey;
	private boolean loadingMore;
	private boolean complete;

	/**
	 * @param loadData the page before, null for the first page
	 * @param useMore whether this page is added to the ones loaded
	 * @param cache whether a stored page may answer
	 * @param ignoreSameData whether this is a refresh
	 */
	protected abstract BaseDataRequest createRequest(D loadData, boolean useMore, boolean cache,
			boolean ignoreSameData);

	protected abstract ArrayList<E> extractList(D loadData);

	/**
	 * @param cache whether the page came from the cache
	 */
	protected abstract boolean isLoadComplete(D loadData, boolean useMore, boolean cache);

	/**
	 * Loads the first page anew; a stored copy may answer.
	 */
	public boolean reloadFirstPage() {
		return loadPage(null, false, false);
	}

	/**
	 * Loads the first page anew from the server.
	 */
	public boolean refresh() {
		return loadPage(null, false, true);
	}

	/**
	 * Loads the page after the last one loaded, unless the list is complete.
	 */
	public boolean loadMore() {
		if (lastPage == null || complete) {
			return false;
		}
		return loadPage(lastPage, true, false);
	}

	private boolean loadPage(D previous, boolean useMore, boolean refresh) {
		BaseDataRequest request = createRequest(previous, useMore, !refresh, refresh);
		listKey = request.getRequestKey();
		loadingMore = useMore;
		return startRequest(request, refresh);
	}

	/**
	 * Whether a page may follow those loaded.
	 */
	public boolean hasMore() {
		return lastPage != null && !complete;
	}

	public boolean isListRequest(String key) {
		return key.equals(listKey);
	}

	public ArrayList<E> getItems() {
		return items;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataResult(String key, Object result, DataResult<?> dataResult) {
		if (isListRequest(key)) {
			D page = (D) result;
			if (!loadingMore) {
				items.clear();
			}
			ArrayList<E> list = page == null ? null : extractList(page);
			if (list != null) {
				items.addAll(list);
			}
			lastPage = page;
			complete = isLoadComplete(page, loadingMore, dataResult != null && dataResult.isFromCache());
		}
		super.onDataResult(key, result, dataResult);
	}
}
