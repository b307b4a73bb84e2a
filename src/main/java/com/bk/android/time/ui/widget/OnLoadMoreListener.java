/*
 * Called by LoadMoreScrollListener when scrolling comes near the list end.
 */
package com.bk.android.time.ui.widget;

public interface OnLoadMoreListener {
    void onLoadMore();
}
