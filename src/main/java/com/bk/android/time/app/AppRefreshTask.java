/*
 * Handler task that asks the app's account model to fetch user info; it assumes App.onCreate has
 * built the model in the main process.
 */
package com.bk.android.time.app;

class AppRefreshTask implements Runnable {
    final App app;
    AppRefreshTask(App app) {
        this.app = app;
    }
    @Override
    public void run() {
        app.lightweightModel.requestUserInfo();
    }
}
