/*
 * Estimates scroll speed for an ImageLoadHelper from one view's position. Each scroll callback
 * compares the view's y position in the window with the previous sample, stores the distance as
 * scrollSpeed, and derives scrollDelay and scrollThreshold from the time since the last callback.
 * Every callback also reposts ScrollResetTask after scrollDelay, so a pause resets the state.
 */
package com.bk.android.time.ui.widget;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bk.android.util.DensityUtil;

class ScrollTracker implements ViewTreeObserver.OnScrollChangedListener {
    final ImageLoadHelper owner;
    private Runnable resetTask;
    private View view;
    ScrollTracker(ImageLoadHelper owner, View view) {
        this.owner = owner;
        this.resetTask = new ScrollResetTask(this);
        this.view = view;
    }

    @Override
    public void onScrollChanged() {
        int location[] = new int[2];
        // Only the vertical position is used.
        view.getLocationInWindow(location);
        owner.scrollDelay = 100;
        // The first sample only records position and time, with a speed of zero.
        if (owner.lastScrollY == -1) {
            owner.lastScrollY = location[1];
            owner.lastScrollTime = SystemClock.uptimeMillis();
            owner.scrollSpeed = 0;
        } else {
            long interval = SystemClock.uptimeMillis() - owner.lastScrollTime;
            int distance = Math.abs(owner.lastScrollY - location[1]);
            owner.lastScrollTime = SystemClock.uptimeMillis();
            owner.lastScrollY = location[1];
            // A zero distance keeps the previous speed and threshold, with the delay left at 100.
            if (distance > 0) {
                // 根据两次滚动的时间间隔调整延迟时间与速度阈值
                owner.scrollSpeed = distance;
                // Speed is measured in pixels per callback, not per unit of time. The delay is 1.5
                // times the interval, clamped to 100–500 ms, and longer intervals lower the
                // threshold. For example, an interval of 120 ms gives a delay of 180 and a
                // threshold of dp(40), while 20 ms gives 30, raised to 100, and dp(80).
                owner.scrollDelay = (int) (interval * 1.5f);
                if (interval > 200) {
                    owner.scrollThreshold = DensityUtil.dp(10);
                } else if (interval > 150) {
                    owner.scrollThreshold = DensityUtil.dp(20);
                } else if (interval > 100) {
                    owner.scrollThreshold = DensityUtil.dp(40);
                } else if (interval > 50) {
                    owner.scrollThreshold = DensityUtil.dp(60);
                } else {
                    owner.scrollThreshold = DensityUtil.dp(80);
                }
                if (owner.scrollDelay > 500) {
                    owner.scrollDelay = 500;
                } else if (owner.scrollDelay < 100) {
                    owner.scrollDelay = 100;
                }
            }
        }
        // Removing before posting leaves only one reset pending, timed from the latest callback.
        view.removeCallbacks(resetTask);
        view.postDelayed(resetTask, owner.scrollDelay);
    }
}
