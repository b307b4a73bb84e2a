/*
 * Looks up a package's process among the running app processes and reports whether that process
 * has foreground importance.
 */
package com.bk.android.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态相关方法
 */
public class AppUtil {

	/**
	 * 指定包名的进程是否在前台
	 */
	public static boolean isForeground(Context context, String packageName) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// The list can be null when no processes are reported; that case and an unmatched name
		// both give false.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// The match is exact, so only a process named exactly as the package is judged.
				if (info.processName.equals(packageName)) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
