/*
 * Resets installDone and hands an InstallCheckTask to ResourceStrings.post. The check and finish
 * tasks then read this thread's manager, info and installDone fields.
 */
package com.bk.android.time.integral.appinstall;

import com.bk.android.time.model.ResourceStrings;

class InstallThread extends Thread {
	final AppInfoManager manager;
	final AppInfo info;
	boolean installDone;
	
	InstallThread(AppInfoManager manager, AppInfo info) {
		this.manager=manager;
		this.info=info;
	}
	
	@Override
	public void run()
	{
		installDone=false;
		ResourceStrings.post(new InstallCheckTask(this));
	}
}
