/*
 * Runs once login succeeds. It logs the success, finishes the dispatching activity, then posts an
 * empty task to the app's handler.
 */
package com.bk.android.time.ui.activiy;

import com.bk.android.time.app.App;
import com.bk.android.util.Logger;

class LoginSuccessTask implements Runnable {
    final ActionDispatchActivity activity;

    LoginSuccessTask(ActionDispatchActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void run() {
        Logger.error("is login success!!!");
        this.activity.finish();
        App.getHandler().post(new DispatchNoopRunnable(this));
    }
}
