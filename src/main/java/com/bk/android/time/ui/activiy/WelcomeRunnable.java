/*
 * Leaves the splash if it is still active and has not launched before. It starts the first pending
 * intent and hands the rest on with it, or opens the main screen.
 */
package com.bk.android.time.ui.activiy;

import android.content.Intent;

import java.util.ArrayList;

class WelcomeRunnable implements Runnable {
    final WelcomeActiviy activity;

    WelcomeRunnable(WelcomeActiviy welcomeActiviy) {
    	this.activity = welcomeActiviy;
    }

    @Override
    public void run() {
        if(!this.activity.isFinishing() && !this.activity.finished) {
            try {
                ArrayList intents = this.activity.getIntent().getParcelableArrayListExtra("EXTRA_INTENT_ARR");
                // For example, with three pending intents the first is started, and the other two
                // travel with it under the same key.
                if(intents != null && !intents.isEmpty()) {
                    Intent next = (Intent)intents.remove(0);
                    next.putParcelableArrayListExtra("EXTRA_INTENT_ARR", intents);
                    this.activity.startActivity(next);
                } else {
                    // With no pending intents the main screen opens; the extra passed here is null
                    // or an empty list.
                    ActivityNavigator.openMainWithIntents(this.activity.context, this.activity.getIntent().getParcelableArrayListExtra("EXTRA_INTENT_ARR"));
                }
            } catch (Exception e) {
                ActivityNavigator.openMainWithIntents(this.activity.context, null);
            }

            this.activity.finish();
        }

        // Set even when the launch was skipped, so later runs do nothing.
        this.activity.finished = true;
    }
}
