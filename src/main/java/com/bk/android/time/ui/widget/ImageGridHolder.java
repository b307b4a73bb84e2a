/*
 * Holder for the image-grid row of PhotoDetailAdapter. Its item view must itself be a GridView,
 * since the constructor casts it.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.bk.android.time.entity.ImageInfo;

import java.util.ArrayList;

class ImageGridHolder extends RecyclerView.ViewHolder {
    public ImageGridHolder(PhotoDetailAdapter adapter,Context context, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        gridView = (GridView) itemView;
    }

    final PhotoDetailAdapter adapter;
    private Context context;
    private GridView gridView;

    /**
     * Each bind builds a new ImageGridAdapter with the owner's column count and routes its clicks
     * through ImageGridClickForwarder.
     */
    public void bindImages(ArrayList<ImageInfo> images) {
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, images,adapter.columns);
        imageGridAdapter.setOnItemClickListener(new ImageGridClickForwarder(this));
        gridView.setAdapter(imageGridAdapter);
    }
}
