/*
 * Back-press listener the fragment gives its activity; it forwards back presses to the fragment
 * only while the fragment is visible and added.
 */
package com.bk.android.time.app;

import com.bk.android.time.ui.BackPressListener;

class FragmentVisibilityChecker implements BackPressListener {
    final BaseFragment fragment;
    FragmentVisibilityChecker(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Requires both checks: for example, a fragment on an unseen pager page has
        // getUserVisibleHint false, so this returns false and the back press is not consumed.
        if (fragment.getUserVisibleHint() && fragment.isAdded()) {
            return fragment.onBackPressed();
        }
        return false;
    }

    @Override
    public boolean checkBackPressed(boolean interceptPause) {
        if (fragment.getUserVisibleHint() && fragment.isAdded()) {
            return fragment.checkBackPressed(interceptPause);
        }
        return false;
    }

}
