/*
 * Runs on the main thread after PlayerInitializer has found length and bitrate, and starts
 * playback from them. It fills the source, reports initial progress and starts the cache download
 * when a partial local file exists. It then installs a new ProgressMonitor.
 */
package com.bk.android.time.widget.media;

import com.bk.android.util.Logger;

class PlayerInitFinisher implements Runnable {
	final PlayerInitializer task;

	PlayerInitFinisher(PlayerInitializer task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.cancelled) {
			Logger.error(VideoPlayer.TAG, "中断播放器初始化");
			return;
		}
		// A bitrate of 0 or -1 means the lookup failed, so error code 3 is reported instead.
		if (task.bitrate > 0) {
			// 设置播放数据信息
			task.source.setSource(task.bitrate, task.length);

			float progress = task.source.getPosition() * 1.0f
					/ task.source.getDuration();
			task.player.notifyPlayProgress(progress, task.source.getDuration());
			// 是否存在本地文件？只有存在本地文件且未缓存完整才能触发下载线程
			if (task.source.hasFile() && !task.player.isDirectPlayback() && task.source.getTotalBytes() < task.length) {
				task.player.startDownload(task.source);
			}
			// Replacing player.progressMonitor makes any earlier monitor stop on its next tick.
			task.player.progressMonitor = new ProgressMonitor(
					task.player, task.player.handler, task.source);
			task.player.progressMonitor.start();
			Logger.info(VideoPlayer.TAG, "播放器初始化完成");
			task.player.started = true;
		} else {
			// 触发error事件
			task.player.notifyError((byte) 3);
		}
		// Marks the task used, so a later run of either runnable returns at once.
		task.cancelled = true;
	}
}
