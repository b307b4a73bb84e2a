/*
 * Timer job that checks whether this app's package is in the foreground and passes the result to
 * OverlayMask, which then shows or hides the mask.
 */
package com.bk.android.time.util;

import com.bk.android.time.app.App;
import com.bk.android.util.AppUtil;

import java.util.TimerTask;

final class ForegroundCheckTask extends TimerTask {

    @Override
    public void run() {
        OverlayMask.onForegroundChanged(AppUtil.isForeground(App.getInstance(), App.getInstance().getPackageName()));
    }
}
