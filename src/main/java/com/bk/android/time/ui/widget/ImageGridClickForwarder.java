/*
 * Passes an image grid click position on to the owning PhotoDetailAdapter's photo click listener,
 * and does nothing while that listener is null.
 */
package com.bk.android.time.ui.widget;

class ImageGridClickForwarder implements OnImageItemClickListener {
    final ImageGridHolder holder;

    ImageGridClickForwarder(ImageGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position) {
        if (holder.adapter.photoClickListener != null) {
            holder.adapter.photoClickListener.onPhotoClick(position);
        }
    }
}
