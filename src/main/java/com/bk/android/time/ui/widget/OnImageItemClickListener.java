/*
 * Receives the position, in the grid adapter's image list, of a clicked image.
 */
package com.bk.android.time.ui.widget;

public interface OnImageItemClickListener {
    void onItemClick(int position);
}
