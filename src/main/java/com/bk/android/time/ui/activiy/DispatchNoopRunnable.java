/*
 * Empty task posted by the login success task after it finishes its activity; running it does
 * nothing.
 */
package com.bk.android.time.ui.activiy;

class DispatchNoopRunnable implements Runnable {
    final LoginSuccessTask loginTask;

    DispatchNoopRunnable(LoginSuccessTask loginTask) {
    	this.loginTask = loginTask;
    }

    @Override
    public void run() {
    }
}
