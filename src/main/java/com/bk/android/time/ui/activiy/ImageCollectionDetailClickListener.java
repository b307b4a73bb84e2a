/*
 * Forwards a click on whatever view it is attached to into the detail activity's
 * handleActionClick, holding that activity only to reach it.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ImageCollectionDetailClickListener implements android.view.View.OnClickListener {

    final ImageCollectionDetailActivity activity;

    ImageCollectionDetailClickListener(ImageCollectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleActionClick();
    }

}
