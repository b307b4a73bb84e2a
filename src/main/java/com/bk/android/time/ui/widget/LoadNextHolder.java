/*
 * Holder for the footer row; it keeps a reference to the adapter and binds nothing.
 */
package com.bk.android.time.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadNextHolder extends RecyclerView.ViewHolder {
    public LoadNextHolder(PhotoDetailAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    final PhotoDetailAdapter adapter;
}
