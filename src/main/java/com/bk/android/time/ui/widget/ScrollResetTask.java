/*
 * Runs once no scroll event has arrived for scrollDelay. It restores the helper's scroll state to
 * its initial values (speed 0, no sample, delay 100, threshold 80dp), which ends fast-scroll
 * deferral.
 */
package com.bk.android.time.ui.widget;

import com.bk.android.util.DensityUtil;

class ScrollResetTask implements Runnable {
    final ScrollTracker owner;
    ScrollResetTask(ScrollTracker tracker) {
        this.owner = tracker;
    }
    @Override
    public void run() {
        owner.owner.scrollSpeed = 0;
        owner.owner.lastScrollY = -1;
        owner.owner.lastScrollTime = -1;
        owner.owner.scrollDelay = 100;
        owner.owner.scrollThreshold = DensityUtil.dp(80);
    }
}
