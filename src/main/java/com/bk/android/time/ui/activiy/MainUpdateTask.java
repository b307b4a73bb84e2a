/*
 * Runnable that checks for an app update through UpdateManager, skipping the check if the main
 * activity is already finishing when it runs.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.time.update.UpdateManager;

class MainUpdateTask implements Runnable {

    final MainActivity activity;

    MainUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            UpdateManager.checkUpdate();
        }
    }
}
