/*
 * Finishes the images activity when the attached back view is clicked.
 */
package com.bk.android.time.ui.activiy;

import android.view.View;

class ImagesBackListener implements
        android.view.View.OnClickListener {

    final ImagesActivity activity;

    ImagesBackListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
