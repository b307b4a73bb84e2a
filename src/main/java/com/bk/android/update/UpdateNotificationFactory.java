/*
 * Builds the two notifications UpdateController posts when no update view is open; intent starts
 * the update activity.
 */
package com.bk.android.update;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * 下载进度与下载失败的通知；intent 打开更新界面
 */
public interface UpdateNotificationFactory {
	Notification createDownloadFailNotification(Context context, UpdateInfo info, Intent intent);

	/**
	 * Called again at each progress step; totalSize is ≤ 0 when the size is unknown.
	 */
	Notification createDownloadProgressNotification(Context context, UpdateInfo info, Intent intent,
			long downloadSize, long totalSize);
}
