package com.bk.android.time.integral.appinstall;

class PointRequestTask implements Runnable {
	final AppInfoManager manager;
	final String packageName;
	
	PointRequestTask(AppInfoManager manager, String packageName) {
		this.manager=manager;
		this.packageName=packageName;
	}
	@Override
	public void run() {
		manager.loadPoints(packageName);
	}
}
