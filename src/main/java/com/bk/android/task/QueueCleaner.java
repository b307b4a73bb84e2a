/*
 * Decides from a pool's queue whether its head should be dropped.
 */
package com.bk.android.task;

import java.util.concurrent.BlockingQueue;

public interface QueueCleaner
{
	boolean shouldRemove( BlockingQueue<Runnable> queue );
}
