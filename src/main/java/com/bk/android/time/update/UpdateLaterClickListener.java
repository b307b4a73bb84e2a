package com.bk.android.time.update;

import android.view.View;
import android.view.View.OnClickListener;

import com.bk.android.update.UpdateInfo;

/**
 * Wraps another click listener. The wrapped listener runs first on every click; then the update
 * screen closes, unless the update is mandatory.
 */
class UpdateLaterClickListener implements OnClickListener {
    final UpdateActivity activity;

    final OnClickListener listener;

    final UpdateInfo info;

    UpdateLaterClickListener(UpdateActivity activity, OnClickListener listener, UpdateInfo info) {
        this.activity = activity;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A null wrapped listener is allowed and simply skipped.
        if (listener != null) {
            listener.onClick(v);
        }
        if (!info.isMustUpdate()) {
            activity.finish();
        }
    }

}
