/*
 * Scroll listener that asks PhotoDetailAdapter for more data near the end of the list. It reads
 * and writes the adapter's shared fields, and acts only while the footer is shown.
 */
package com.bk.android.time.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bk.android.util.Logger;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    LoadMoreScrollListener(PhotoDetailAdapter adapter,LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }
    final PhotoDetailAdapter adapter;
    final LinearLayoutManager layoutManager;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.adapter.showFooter) {
            this.adapter.totalItemCount = layoutManager.getItemCount();
            this.adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            Logger.debug("PhotoDetailAdapter", "totalItemCount =" + adapter.totalItemCount + "-----lastVisibleItemPosition =" + adapter.lastVisiblePosition);
            // Fires when the item count is within loadMoreThreshold of the last visible position.
            // With 10 items and threshold 1, last position 9 gives 10 <= 10 and triggers, while
            // position 8 does not. After that, loading stays true until stopLoading is called.
            if (!adapter.loading && adapter.totalItemCount <=  adapter.lastVisiblePosition + adapter.loadMoreThreshold) {
                Logger.debug("PhotoDetailAdapter", "isLoading");
                // Set before onLoadMore, so a stopLoading call made inside onLoadMore ends it.
                adapter.loading = true;
                if (adapter.loadMoreListener != null) adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
