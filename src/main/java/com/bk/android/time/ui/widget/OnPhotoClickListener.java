/*
 * Receives the image position forwarded from a click in the photo grid.
 */
package com.bk.android.time.ui.widget;

public interface OnPhotoClickListener {
    void onPhotoClick(int position);
}
