package com.bk.android.time.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts an ad view into a page's ad slot.
 */
class AdHelper {
    View adView;

    /** @return whether an ad view was put into the slot */
    boolean attachAdView(ViewGroup adLayout) {
        if (adView == null) {
            return false;
        }
        adLayout.addView(adView);
        return true;
    }
}
