/*
 * Polls one task about once per second on the engine handler, reposting itself until the task
 * leaves the map or its state is no longer 0 or 1. On save passes it writes the task if its size
 * grew, and it refreshes progress when shouldNotifyProgress allows.
 */
package com.bk.android.download;

import com.bk.android.util.Logger;

/**
 * 定时刷新下载线程 定时更新和保存下载进度
 * 
 * 
 */
class ProgressUpdater implements Runnable {
	final DownloadEngine manager;

	// 上次 保存到数据库的 下载进度
	long lastSize;
	// 上次 刷新通知的 下载进度
	long lastNotifiedSize;
	// 累积执行   每次执行加上一个时间段    用以控制数据保存到数据库
	long elapsedTicks;
	// 每次定时执行的时间间隔
	long intervalMs;
	// 写入数据库的 时间间隔
	long saveIntervalMs;
	// 待更新的 下载实体的id
	long taskId;

	ProgressUpdater(DownloadEngine manager, long taskId) {
		this.manager = manager;
		lastSize = 0;
		lastNotifiedSize = 0;
		elapsedTicks = 0;
		intervalMs = 1000;
		saveIntervalMs = 2000;

		// 确定这个任务 保存进行数据刷新更新
		this.taskId = taskId;
	}

	@Override
	public void run() {
		if (!manager.tasks.containsKey(taskId)) {
			Logger.info("UpdateRunnable", "退出定时刷新  ID： " + taskId);
			return;
		}
		// 获取下载的实体
		DownloadTask task = manager.tasks.get(taskId);
		// 移除了当前的下载实体
		if (task == null) {
			Logger.info("UpdateRunnable", "退出定时刷新  ID： " + taskId);
			return;
		}
		if (!(task.state == 1 || task.state == 0)) {
			Logger.info("UpdateRunnable", "退出定时刷新  ID： " + taskId);
			return;
		}
		// A smaller size means the download restarted; without lowering both marks, saving and
		// notifying would stall until the old size was passed again.
		if (task.currentSize < lastSize || task.currentSize < lastNotifiedSize) {
			// 有可能将文件下载，删除了，然后重新下载。currentSize < lastSize。
			lastSize = task.currentSize;
			lastNotifiedSize = task.currentSize;
		}
		// 超过间隔 写入数据库
		if (elapsedTicks >= saveIntervalMs) {
			if (lastSize < task.currentSize) {// 当前下载进度大于 之前的
				Logger.info("UpdateRunnable", "定时 :" + elapsedTicks + "后保存下载单元  ID： " + taskId);
				// 直接更新到数据库
				manager.saveTask(task);
				lastSize = task.currentSize;
			}
			// 重新扣回去    写入一次消耗的时间
			elapsedTicks = -intervalMs;
		}

		// No refresh is sent while the total size is still 0.
		if (manager.shouldNotifyProgress(task.currentSize, lastNotifiedSize, task.size, 100) && task.size != 0) {
			manager.updateProgress(task);
			lastNotifiedSize = task.currentSize;
		}

		elapsedTicks += intervalMs;
		// The same instance is reposted, so its marks and ticks carry over between passes.
		manager.handler.postDelayed(this, intervalMs);
	}

}
