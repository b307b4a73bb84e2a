/*
 * Runs pending downloads on a pool of worker threads, saves them to the provider and reports
 * progress and state by broadcasts. loadPending reads the rows to run; DownloadDispatcher.process
 * files new tasks in tasks, queues them and calls startWorkers, and each worker runs runTask,
 * which retries, saves the row and broadcasts a state change. tasks, failed and running are shared
 * by the dispatcher, the workers and stop.
 */
package com.bk.android.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载引擎：把等待中的下载单元交给下载线程，保存进度并广播进度和状态
 */
public class DownloadEngine {
	/** 同时下载的线程数 */
	static int threadLimit = DownloadSettings.threadCount;

	final String tag = "DownloadEngine";
	final Context context;
	// 正在执行的任务
	final Map<Long, DownloadTask> tasks = new ConcurrentHashMap<Long, DownloadTask>();
	final ArrayList<WorkerThread> workers = new ArrayList<WorkerThread>();
	// Given up after retryLimit tries; tried again once the network comes back.
	final Set<Long> failed = Collections.synchronizedSet(new HashSet<Long>());
	final EngineHandler handler;
	final DownloadDispatcher processor;
	private final TaskProgressListener listener;
	/**
	 * Cleared only by stop; the worker loop and isUnfinished read it, so after stop no new try
	 * starts.
	 */
	volatile boolean running = true;

	/**
	 * Must be built on the main thread: progress is timed on its handler.
	 */
	DownloadEngine(Context context) {
		this.context = context;
		threadLimit = DownloadSettings.threadCount;
		handler = new EngineHandler(this);
		listener = new TaskProgressListener(this);
		processor = new DownloadDispatcher(this);
	}

	/** 未完成、未删除的下载单元 */
	List<DownloadTask> loadPending() {
		ArrayList<DownloadTask> pending = new ArrayList<DownloadTask>();
		Cursor cursor = context.getContentResolver().query(DownloadUriConfig.contentUri, null,
				"(state=? OR state=?) AND _delete=?", new String[] { "0", "1", "0" }, "id");
		if (cursor == null) {
			return pending;
		}
		while (cursor.moveToNext()) {
			DownloadTask task = new DownloadTask();
			task.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
			// Skips rows already running or given up on, so a reload cannot queue a task twice.
			if (tasks.containsKey(task.id) || failed.contains(task.id)) {
				continue;
			}
			task.url = cursor.getString(cursor.getColumnIndexOrThrow("download_url"));
			task.fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
			task.filePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));
			task.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
			// Starts equal to the loaded state, so saveTask broadcasts only a change made
			// afterwards.
			task.notifiedState = task.state;
			task.size = cursor.getLong(cursor.getColumnIndexOrThrow("file_byte_size"));
			task.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow("file_byte_current_size"));
			pending.add(task);
		}
		cursor.close();
		return pending;
	}

	/**
	 * Runs on a worker thread: downloads the task, trying again up to retryLimit times.
	 */
	void runTask(DownloadTask task) {
		handler.post(new ProgressUpdater(this, task.id));
		// With retryLimit 2 this makes up to three tries, stopping early once the task leaves
		// states 0 and 1, is deleted or the engine stops.
		for (int i = 0; i <= DownloadSettings.retryLimit && isUnfinished(task); i++) {
			DownloadSettings.taskFactory.createTask(task, listener).run();
		}
		// A task ended by stop is not marked failed, since isUnfinished is then false.
		if (isUnfinished(task)) {
			failed.add(task.id);
		}
		// Saved before removal from tasks, so a reload during the save still skips this id.
		saveTask(task);
		tasks.remove(task.id);
	}

	private boolean isUnfinished(DownloadTask task) {
		return running && !task.deleted && (task.state == 0 || task.state == 1);
	}

	/** Wakes the waiting workers and starts new ones, up to threadLimit. */
	void startWorkers(int queued) {
		synchronized (workers) {
			for (WorkerThread worker : workers) {
				if (worker.isWaiting()) {
					worker.wakeUp();
				}
			}
			// Counts only busy workers: with threadLimit 3, one busy and 5 queued, i takes 1 and
			// 2, adding two threads.
			for (int i = getThreadCount(workers); i < threadLimit && i < queued; i++) {
				WorkerThread worker = new WorkerThread(this, processor);
				workers.add(worker);
				worker.start();
			}
		}
	}

	/** 正在执行（未等待）的线程数 */
	int getThreadCount(ArrayList<WorkerThread> workers) {
		int count = 0;
		for (WorkerThread worker : workers) {
			if (!worker.isWaiting()) {
				count++;
			}
		}
		return count;
	}

	/** 保存到数据库；状态改变时广播 */
	void saveTask(DownloadTask task) {
		ContentValues values = new ContentValues();
		values.put("state", task.state);
		values.put("file_byte_current_size", task.currentSize);
		values.put("file_byte_size", task.size);
		values.put("file_path", task.filePath);
		context.getContentResolver().update(DownloadUriConfig.contentUri, values, "id=?",
				new String[] { String.valueOf(task.id) });
		// A progress-only save broadcasts nothing; a change from 1 to 2 sends one broadcast and
		// records it in notifiedState.
		if (task.state != task.notifiedState) {
			task.notifiedState = task.state;
			Intent intent = new Intent(DownloadUriConfig.stateChangeAction);
			intent.putExtra("id", task.id);
			intent.putExtra("state", task.state);
			send(intent);
		}
	}

	/**
	 * True once the progress has moved by a steps-th part of the total, or reached it.
	 */
	boolean shouldNotifyProgress(long current, long lastNotified, long total, int steps) {
		// Total 1000, steps 10, last 200: current 250 gives 500, below 1000, so no; current 300
		// gives 1000, so yes.
		return current != lastNotified && (current >= total || (current - lastNotified) * steps >= total);
	}

	/** 广播下载进度 */
	void updateProgress(DownloadTask task) {
		Intent intent = new Intent(DownloadUriConfig.progressChangeAction);
		intent.putExtra("id", task.id);
		intent.putExtra("file_byte_current_size", task.currentSize);
		intent.putExtra("file_byte_size", task.size);
		send(intent);
	}

	private void send(Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/** Ends the workers and closes the running downloads' connections. */
	void stop() {
		running = false;
		// Drops posted handler work so nothing more is reported after stop.
		handler.removeCallbacksAndMessages(null);
		synchronized (workers) {
			for (WorkerThread worker : workers) {
				if (worker.isWaiting()) {
					worker.wakeUp();
				}
			}
		}
		// Closing each running connection lets a worker blocked on a read return and see running
		// is false.
		for (DownloadTask task : tasks.values()) {
			ConnectionReleaser releaser = task.releaser;
			if (releaser != null) {
				releaser.close();
			}
		}
	}
}
