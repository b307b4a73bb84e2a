/*
 * Runs its job, then either parks to be reused or drops out of the engine's worker list and ends.
 * After each job it waits on its own monitor when getThreadCount reports fewer than threadLimit
 * workers, and wakeUp releases it; when woken, the loop runs the same job again.
 */
package com.bk.android.download;

import android.os.Process;
import com.bk.android.util.Logger;

/**
 * 下载线程 最多有 {@link DownloadEngine#threadLimit 有线程数量限制}
 * 
 */
class WorkerThread extends Thread {
	final DownloadEngine manager;

	private Runnable task;
	private boolean waiting = false;

	WorkerThread(DownloadEngine manager, Runnable job) {
		this.manager = manager;
		task = job;
		setName("DownloadThread" + this);
	}

	boolean isWaiting() {
		return waiting;
	}

	// 任务被唤醒 开始下一个任务
	void wakeUp() {
		synchronized (this) {
			Logger.info(manager.tag,  " 线程被重启" + this);
			this.notify();
			// The flag is cleared while this lock is still held, so the woken thread only resumes
			// once this block releases the monitor.
			waiting = false;
		}
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (manager.running) {
			// 执行任务
			if (task != null)
				task.run();
			Logger.info(manager.tag,  "判断线程是否进入等待 " + this);
			boolean shouldWait = false;
			// The count is taken under the workers lock, the same lock used for removal below.
			synchronized (manager.workers) {// 计算当前线程的执行数量
				if (manager.getThreadCount(manager.workers) < DownloadEngine.threadLimit) {
					shouldWait = true;
				}
			}
			// 如果还有资源 那么就进行等待
			if (manager.running && shouldWait) {
				synchronized (this) {
					try {
						waiting = true;
						Logger.info(manager.tag,  "判断线程是否进入等待        线程开始等待" + this);
						// An interrupt also ends the wait, and the loop continues as after a
						// wakeUp.
						this.wait();// 进入等待 其他线程仍然可以运行 只存在等待
					} catch (InterruptedException e) {
						waiting = false;
						e.printStackTrace();
					}
				}
			} else {
				// 将无用线程移除
				synchronized (manager.workers) {
					// Leaving the list under its lock keeps later counts from including a thread
					// that is ending.
					manager.workers.remove(this);
				}
				Logger.info(manager.tag,  "判断线程是否进入等待        结束线程" + this);
				break;
			}
		}
	}
}
