/*
 * Callback that ImageHandler calls with the selection size after each accepted toggle.
 */
package com.bk.android.time.ui.photo;

public interface SelectCountListener {
   void onSelectCountChanged(int selectCount);
}
