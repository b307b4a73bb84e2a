/*
 * Writes each install step to the log under one tag: a start with its toast flag, and a check with
 * file, launch and foreground state.
 */
package com.bk.android.time.integral;

import com.bk.android.util.Logger;

/**
 * 记录应用安装的过程
 */
public class InstallTracker {
	private static final String TAG = "InstallTracker";

	public static void trackStartInstall(String fileName, boolean showToast) {
		Logger.info(TAG, "开始安装 " + fileName + " 提示=" + showToast);
	}

	public static void trackInstallCheck(String fileName, String filePath, boolean installDone, boolean inForeground) {
		Logger.info(TAG, "安装检查 " + fileName + " 文件=" + filePath + " 已调起安装=" + installDone + " 在前台=" + inForeground);
	}
}
