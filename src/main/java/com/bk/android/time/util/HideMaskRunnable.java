/*
 * Hides the shared mask view; it is posted to the UI thread because views must be changed there.
 */
package com.bk.android.time.util;

import android.view.View;

final class HideMaskRunnable implements Runnable {

    @Override
    public void run() {
        OverlayMask.maskView.setVisibility(View.GONE);
    }
}
