/*
 * Makes the shared mask view visible again; OverlayMask posts it to the UI thread.
 */
package com.bk.android.time.util;

import android.view.View;

final class ShowMaskRunnable implements Runnable {

    @Override
    public void run() {
        OverlayMask.maskView.setVisibility(View.VISIBLE);
    }
}
