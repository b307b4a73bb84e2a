/*
 * Closes the collection images activity when its back view is clicked, by calling finish on the
 * activity given at construction.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ImageCollectionImagesBackListener implements
        android.view.View.OnClickListener {

    final ImageCollectionImagesActivity activity;

    ImageCollectionImagesBackListener(ImageCollectionImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
