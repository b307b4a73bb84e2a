package com.bk.android.time.ui.fragment;

import android.view.View;

/**
 * The error tip's retry button: loads the page again.
 */
class ErrorRetryListener implements View.OnClickListener {
    final CommonWebFragment fragment;

    ErrorRetryListener(CommonWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUrl(fragment.pageUrl);
    }
}
