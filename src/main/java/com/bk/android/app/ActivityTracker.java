package com.bk.android.app;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Files the live activities with the application, from their first resume to their destroy,
 * and tells it when the first one starts and the last one goes.
 */
public class ActivityTracker {

	public static void onActivityResumed(Activity activity) {
		ArrayList<Activity> activities = BaseApp.getApp().activities;
		if (!activities.contains(activity)) {
			activities.add(activity);
			if (activities.size() == 1) {
				BaseApp.getApp().onAppStart(activity);
			}
		}
	}

	public static void onActivityDestroyed(Activity activity) {
		ArrayList<Activity> activities = BaseApp.getApp().activities;
		if (activities.remove(activity) && activities.isEmpty()) {
			BaseApp.getApp().onAppExit();
		}
	}
}
