/*
 * Runs the list activity's search on every editor action from the field, whatever the action id or
 * key event, and returns true so the action counts as consumed.
 */
package com.bk.android.time.ui.activiy;

import android.view.KeyEvent;
import android.widget.TextView;

class ImageCollectionListEditorListener implements
        android.widget.TextView.OnEditorActionListener {

    final ImageCollectionListActivity activity;

    ImageCollectionListEditorListener(ImageCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.doSearch();
        return true;
    }

}
