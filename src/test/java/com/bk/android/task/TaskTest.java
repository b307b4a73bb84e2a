/*
 * Tests the app's task classes on the shared thread pool: that a BackgroundTask runs on a pool
 * thread, and that cancelling stops only a task that has not started yet. The second test keeps
 * six pool threads busy with blocking tasks and expects a seventh to wait in the queue.
 */
package com.bk.android.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class TaskTest {

	@Test
	public void backgroundTaskRunsOnThePool() throws Exception {
		final AtomicReference<String> thread = new AtomicReference<String>();
		final CountDownLatch done = new CountDownLatch(1);
		new BackgroundTask() {
			@Override
			public void doInBackground() {
				thread.set(Thread.currentThread().getName());
				done.countDown();
			}
		}.start();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Pool threads carry the "AbsThreadPool - " name prefix, which shows the work left the
		// calling thread.
		assertTrue(thread.get(), thread.get().startsWith("AbsThreadPool - "));
	}

	/** A task cancelled while queued never runs; one cancelled while running goes to its end. */
	@Test
	public void cancelStopsQueuedTaskOnly() throws Exception {
		// Counts down once per blocker, so awaiting it proves that all six are running, not just
		// queued.
		final CountDownLatch busy = new CountDownLatch(6);
		final CountDownLatch release = new CountDownLatch(1);
		final AtomicBoolean runningFinished = new AtomicBoolean();
		Task[] blockers = new Task[6];
		for (int n = 0; n < 6; n++) {
			final boolean first = n == 0;
			blockers[n] = new Task(new Runnable() {
				@Override
				public void run() {
					busy.countDown();
					try {
						// Each blocker holds its thread until the test releases all of them at
						// once.
						release.await();
					} catch (InterruptedException e) {
						// An interrupt ends the blocker before it reaches the finished flag.
						return;
					}
					if (first) {
						runningFinished.set(true);
					}
				}
			});
			blockers[n].start();
		}
		assertTrue(busy.await(5, TimeUnit.SECONDS));
		// Cancelled after it has started running; it is still expected to finish.
		blockers[0].cancel();

		final AtomicBoolean queuedRan = new AtomicBoolean();
		Task queued = new Task(new Runnable() {
			@Override
			public void run() {
				queuedRan.set(true);
			}
		});
		queued.start();
		// Cancelled while it waits behind the six blockers.
		queued.cancel();
		assertTrue(queued.isCancelled());

		ThreadPoolExecutor executor = SharedThreadPool.getInstance().getExecutor();
		// Taken before the release, so the wait below counts only completions from this test.
		long completed = executor.getCompletedTaskCount();
		release.countDown();
		long deadline = System.currentTimeMillis() + 5000;
		// Seven completions are expected: the six blockers plus the cancelled queued task, which
		// the executor still takes and completes without running its body.
		while (executor.getCompletedTaskCount() < completed + 7 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(completed + 7, executor.getCompletedTaskCount());
		assertFalse(queuedRan.get());
		// The running task that was cancelled still went to its end.
		assertTrue(runningFinished.get());
	}
}
