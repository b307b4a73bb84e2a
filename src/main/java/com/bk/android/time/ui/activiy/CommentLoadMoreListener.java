/*
 * Passes the detail list's load-more request to the activity's comment model. The result comes
 * back to the detail callback as a list request.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.time.ui.widget.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {
    final ImageCollectionDetailActivity activity;

    CommentLoadMoreListener(ImageCollectionDetailActivity imageCollectionDetailActivity) {
        this.activity = imageCollectionDetailActivity;
    }

    @Override
    public void onLoadMore() {
        activity.commentModel.loadMore();
    }
}
