/*
 * Empty task tied to the web screen; running it does nothing.
 */
package com.bk.android.time.ui.activiy;

class WebNoopRunnable implements Runnable {
    final CommonWebActivity activity;

    WebNoopRunnable(CommonWebActivity webActivity) {
    	this.activity = webActivity;
    }

    @Override
    public void run() {
    }
}
