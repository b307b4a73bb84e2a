/*
 * Starts the list activity's search when the attached view is clicked, the same doSearch the
 * editor listener runs from the keyboard.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ImageCollectionListSearchListener implements
        android.view.View.OnClickListener {

    final ImageCollectionListActivity activity;

    ImageCollectionListSearchListener(ImageCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doSearch();
    }
}
