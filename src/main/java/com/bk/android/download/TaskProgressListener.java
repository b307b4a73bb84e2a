/*
 * Applies a running download's callbacks to the task with that id in the engine's map, and ignores
 * ids that are absent. Progress reports clamp the size to the total, mark a state 0 task as 1 with
 * one save, and publish progress. shouldContinue keeps the download going only while the task is
 * in state 0 or 1, is not deleted and the engine runs; otherwise it saves and publishes the last
 * state before returning false.
 */
package com.bk.android.download;

import com.bk.android.util.Logger;

/**
 * 下载进度的回调
 * 
 * 
 */
class TaskProgressListener implements DownloadListener {

	final DownloadEngine manager;

	TaskProgressListener(DownloadEngine manager) {
		this.manager = manager;
	}

	@Override
	public void finishTask(long taskID) {
		DownloadTask task = manager.tasks.get(taskID);
		if (task == null) {
			Logger.info(manager.tag,  " 正在执行任务Map 找不到指定任务   异常终止 ID ："+taskID);
			return;
		}
		// State 3 marks the task as finished, so the next shouldContinue call returns false without
		// logging a user stop.
		task.state = 3;
	}

	@Override
	public void updateProgress(long taskID, long current, long total) {
		DownloadTask task = manager.tasks.get(taskID);
		if (task == null) {
			return;
		}
		// Example: current 1200 with total 1000 stores 1000, so shown progress never passes the
		// total.
		task.currentSize = total < current ? total : current;
		task.size = total;
		// Only the first report after state 0 saves here; later reports only publish progress.
		if (task.state == 0) {
			task.state = 1;
			manager.saveTask(task);
		}
		manager.updateProgress(task);
	}

	@Override
	public void reportError(long taskID, Exception e) {
		DownloadTask task = manager.tasks.get(taskID);
		if (task == null)
			return;

		if (e == null)
			return;
		// Errors are only logged; the task's state is left unchanged.
		Logger.info(manager.tag, "下载时出现错误     ID：" + task.id + "    curSize :" + task.currentSize + "  size  :" + task.size + "\n" + e.getMessage());

	}

	@Override
	public boolean shouldContinue(long taskID, long current, long total) {
		DownloadTask task = manager.tasks.get(taskID);
		if (task == null) {
			Logger.info(manager.tag,  " 正在执行任务Map 找不到指定任务   异常终止 ID ："+taskID);
			return false;
		}
		task.currentSize = total < current ? total : current;
		task.size = total;
		if ((task.state == 1 || task.state == 0) && !task.deleted && manager.running) {
			return true;
		} else {
			// Any stop other than a finished task is logged as a user stop.
			if (task.state != 3) {
				Logger.info(manager.tag,  " 任务被用户终止  ID ："+taskID +"mState :"+task.state +"isDelete :"+task.deleted);
			}
			// 将当前的下载状态保存到数据库
			manager.saveTask(task);
			manager.updateProgress(task);
			Logger.info(manager.tag,  "状态修改     并准备退出 ID："+task.id +"mState :"+task.state);
			return false;
		}
	}

}
