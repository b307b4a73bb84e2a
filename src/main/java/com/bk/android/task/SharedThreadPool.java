/*
 * Process-wide pool with 6 core threads over a priority queue. Plain runnables are wrapped as
 * priority 0 DefaultTasks, because a PriorityBlockingQueue needs Comparable elements.
 */
package com.bk.android.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

class SharedThreadPool extends ThreadPool
{
	private static SharedThreadPool instance = new SharedThreadPool();

	private SharedThreadPool()
	{
	}

	public static synchronized SharedThreadPool getInstance()
	{
		if( instance == null )
		{
			instance = new SharedThreadPool();
		}
		return instance;
	}

	@Override
	protected int getCorePoolSize()
	{
		return 6;
	}

	@Override
	protected int getMaximumPoolSize()
	{
		return 100;
	}

	@Override
	protected long getKeepAliveTime()
	{
		return 100;
	}

	@Override
	protected TimeUnit getTimeUnit()
	{
		return TimeUnit.MILLISECONDS;
	}

	@Override
	protected BlockingQueue<Runnable> createQueue()
	{
		// The queue is unbounded, so ThreadPoolExecutor never grows past the 6 core threads. While
		// fewer than 6 threads exist, a task runs at once on a new thread, and only queued tasks
		// are ordered.
		return new PriorityBlockingQueue<Runnable>();
	}

	@Override
	protected Runnable wrapTask( Runnable r )
	{
		return ( r instanceof Comparable ) ? super.wrapTask( r ) : super.wrapTask( new DefaultTask( r ) );
	}

}
