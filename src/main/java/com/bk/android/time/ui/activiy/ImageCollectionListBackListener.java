/*
 * Closes the collection list activity when its back view is clicked, by calling finish on the
 * activity given at construction.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ImageCollectionListBackListener implements
        android.view.View.OnClickListener {

    final ImageCollectionListActivity activity;

    ImageCollectionListBackListener(ImageCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
