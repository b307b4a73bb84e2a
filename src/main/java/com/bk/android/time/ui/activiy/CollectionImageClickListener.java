/*
 * Opens the full image pager at the tapped position. The activity's collection is read at click
 * time, so a collection loaded later is the one shown.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.time.ui.widget.OnPhotoClickListener;

class CollectionImageClickListener implements OnPhotoClickListener {
    final ImageCollectionDetailActivity activity;

    CollectionImageClickListener(ImageCollectionDetailActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onPhotoClick(int position) {
    	ImageCollectionImagesActivity.start(activity, activity.imageCollection,position);
    }
}
