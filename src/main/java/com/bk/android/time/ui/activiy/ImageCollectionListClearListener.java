/*
 * Empties the list activity's search input when clicked by setting its text to an empty string; it
 * starts no search itself.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ImageCollectionListClearListener implements
        android.view.View.OnClickListener {

    final ImageCollectionListActivity activity;

    ImageCollectionListClearListener(ImageCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }

}
