/*
 * Delayed runnable posted by notifyReward. It starts the point request for the activity id, and
 * the manager keeps that request's callbacks from the base class.
 */
package com.bk.android.time.integral.appinstall;

class PointRequestTask implements Runnable {
	final AppInfoManager manager;
	final String activityId;
	
	PointRequestTask(AppInfoManager manager, String activityId) {
		this.manager=manager;
		this.activityId=activityId;
	}
	@Override
	public void run() {
		manager.loadPoints(activityId);
	}
}
