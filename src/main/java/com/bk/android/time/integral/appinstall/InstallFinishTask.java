/*
 * Last step of an install attempt: it removes the file path from installingPackages, so
 * startInstall accepts that file again, then fires the install-state event with the file name.
 */
package com.bk.android.time.integral.appinstall;

class InstallFinishTask implements Runnable {
	final InstallCheckTask checkTask;
	
	InstallFinishTask(InstallCheckTask checkTask) {
		this.checkTask=checkTask;
	}

	@Override
	public void run() {
		checkTask.installThread.manager.installingPackages.remove(checkTask.installThread.info.getFilePath());
		checkTask.installThread.manager.onDataResult("ON_INSTALL_STATE_CHANGE_KEY", checkTask.installThread.info.getFileName(), null);
	}
}
