/*
 * Starts the APK installer only when the install has not already been done and this app is in the
 * foreground, then marks it done. It always posts InstallFinishTask 100 ms later. So when the app
 * is in the background, the installer is skipped, but the installing mark is still cleared.
 */
package com.bk.android.time.integral.appinstall;

import com.bk.android.util.AppUtil;
import com.bk.android.util.DeviceInfo;

class InstallCheckTask implements Runnable {
	final InstallThread installThread;
	
	InstallCheckTask(InstallThread installThread) {
		this.installThread=installThread;
	}
	@Override
	public void run() {
		boolean inForeground=AppUtil.isForeground(installThread.manager.getContext(), installThread.manager.getContext().getPackageName());
		com.bk.android.time.integral.InstallTracker.trackInstallCheck(installThread.info.getFileName(),installThread.info.getFilePath(),installThread.installDone,inForeground);
		if(!installThread.installDone&&inForeground)
		{
			DeviceInfo.installApk(installThread.manager.getContext(), installThread.info.getFilePath());
			installThread.installDone=true;
		}
		installThread.manager.postDelayed(new InstallFinishTask(this), 100L);
	}
}
