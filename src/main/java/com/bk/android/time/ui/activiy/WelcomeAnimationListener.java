/*
 * Starts the splash countdown when the fade-in ends.
 */
package com.bk.android.time.ui.activiy;

import android.view.animation.Animation;

import com.bk.android.app.BaseApp;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.util.DeviceInfo;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeActiviy activity;

    WelcomeAnimationListener(WelcomeActiviy activity) {
    	this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
       // Removing first means a repeated end callback reschedules the launch rather than queuing a
       // second one.
       BaseApp.getHandler().removeCallbacks(this.activity.launchRunnable);
        // The wait is 1000 ms by default. It becomes 2000 ms only when the app list is not to be
        // shown and the channel is "market".
        int time = 1000;
       if (!UserPrefs.isShowAppList()) {
    		if ("market".equals(DeviceInfo.getChannel(activity))) {
    			time = 2000;
    		}
    	}
       BaseApp.getHandler().postDelayed(this.activity.launchRunnable, time);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }  
}
