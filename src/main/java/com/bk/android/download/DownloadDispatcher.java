package com.bk.android.download;

import java.util.LinkedList;
import java.util.List;

/**
 * 下载调度：载入等待中的下载单元排队，下载线程逐个取出执行
 */
class DownloadDispatcher implements Runnable {

	final DownloadEngine engine;

	private final LinkedList<DownloadTask> queue = new LinkedList<DownloadTask>();

	DownloadDispatcher(DownloadEngine engine) {
		this.engine = engine;
	}

	/** Loads and queues the pending rows off the caller's thread. */
	void dispatch() {
		new DispatcherThread(this, "DownloadDispatcher").start();
	}

	void process(List<DownloadTask> pending) {
		int queued;
		synchronized (queue) {
			for (DownloadTask task : pending) {
				if (!engine.tasks.containsKey(task.id)) {
					engine.tasks.put(task.id, task);
					queue.add(task);
				}
			}
			queued = queue.size();
		}
		if (queued > 0) {
			engine.startWorkers(queued);
		}
	}

	/**
	 * Every worker thread runs this: it takes queued tasks until none is left.
	 */
	@Override
	public void run() {
		while (engine.running) {
			DownloadTask task;
			synchronized (queue) {
				task = queue.poll();
			}
			if (task == null) {
				return;
			}
			engine.runTask(task);
		}
	}
}
