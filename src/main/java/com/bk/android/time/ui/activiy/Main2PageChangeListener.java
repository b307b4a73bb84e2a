/*
 * Keeps the visibility of Main2Activity's pager page views in step with scrolling, and passes page
 * selection to Main2Activity. Pages are looked up in the activity's support fragment manager by
 * the tag Main2Activity.getPageTag returns for each index. A page whose fragment is not found, or
 * has no view yet, is skipped and left as it is.
 */
package com.bk.android.time.ui.activiy;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

class Main2PageChangeListener implements ViewPager.OnPageChangeListener {
    final Main2Activity activity;

    Main2PageChangeListener(Main2Activity activity) {
        this.activity = activity;
    }

    // When the pager settles only the current page stays visible; while scrolling both neighbours are shown.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean isCurrent;
        if (positionOffset == 0.0f) {
            // Once settled, the tags for indices 0 to 3 are checked; e.g. at position 2 page 2 is
            // shown and pages 0, 1 and 3 are set to GONE.
            for (int i = 0; i < 4; i++) {
                Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag(Main2Activity.getPageTag(this.activity, i));
                if (fragment != null && fragment.getView() != null) {
                    if (i != position) {
                        isCurrent = false;
                    } else {
                        isCurrent = true;
                    }
                    if (isCurrent) {
                        fragment.getView().setVisibility(View.VISIBLE);
                    } else {
                        fragment.getView().setVisibility(View.GONE);
                    }
                }
            }
            return;
        }
        // Mid-scroll, position is the page on the left and position + 1 the page coming in; e.g.
        // position 1 with offset 0.4 makes pages 1 and 2 visible.
        Fragment currentPage = this.activity.getSupportFragmentManager().findFragmentByTag(Main2Activity.getPageTag(this.activity, position));
        if (currentPage != null && currentPage.getView() != null) {
            currentPage.getView().setVisibility(View.VISIBLE);
        }
        Fragment nextPage = this.activity.getSupportFragmentManager().findFragmentByTag(Main2Activity.getPageTag(this.activity, position + 1));
        if (nextPage != null && nextPage.getView() != null) {
            nextPage.getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selection is handed to Main2Activity's static handler together with this listener's
        // activity.
        Main2Activity.handlePageSelect(this.activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
