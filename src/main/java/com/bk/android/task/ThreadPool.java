/*
 * Lazily builds a ThreadPoolExecutor from the sizes, queue, cleaner and thread factory that
 * subclasses supply. submit wraps the runnable, makes sure the executor exists, trims the queue
 * with the cleaner, then executes the task. Every constructed pool is also added to the static
 * allPools list.
 */
package com.bk.android.task;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPool
{
	private static ArrayList<ThreadPool> allPools = new ArrayList<ThreadPool>();

	private boolean disabled;

	protected BlockingQueue<Runnable> workQueue;
	protected ThreadPoolExecutor executor;
	private QueueCleaner cleaner;

	public ThreadPool()
	{
		allPools.add( this );
		disabled = false;
	}

	public final void submit( Runnable r )
	{
		if( r != null )
		{
			Runnable task = wrapTask( r );
			// A null runnable, a null wrapped task or a disabled pool drops the submission without
			// notice.
			if( task != null && ensureStarted() )
			{
				cleanQueue();
				executor.execute( task );
			}
		}
	}

	protected Runnable wrapTask( Runnable r )
	{
		return r;
	}

	protected abstract int getCorePoolSize();

	protected abstract int getMaximumPoolSize();

	protected abstract long getKeepAliveTime();

	protected abstract TimeUnit getTimeUnit();

	protected abstract BlockingQueue<Runnable> createQueue();

	protected QueueCleaner createCleaner()
	{
		return null;
	}

	protected ThreadFactory createThreadFactory()
	{
		return new NamedThreadFactory( Thread.NORM_PRIORITY );
	}

	public boolean ensureStarted()
	{
		if( disabled )
		{
			return false;
		}
		// Rechecked under the lock so concurrent callers build the queue and executor once. A
		// shut-down executor is replaced by a new one over the same queue.
		if( workQueue == null || executor == null || executor.isShutdown() )
		{
			synchronized( this )
			{
				if( workQueue == null )
				{
					workQueue = createQueue();
				}
				if( executor == null || executor.isShutdown() )
				{
					cleaner = createCleaner();
					executor = new ThreadPoolExecutor( getCorePoolSize(), getMaximumPoolSize(), getKeepAliveTime(),
							getTimeUnit(), workQueue, createThreadFactory() );
				}
			}
		}
		return true;
	}

	public ThreadPoolExecutor getExecutor()
	{
		return executor;
	}

	protected void cleanQueue()
	{
		if( cleaner != null )
		{
			BlockingQueue<Runnable> queue = executor.getQueue();
			// Polls the head for as long as the cleaner asks. With the default null cleaner,
			// nothing is removed.
			while( cleaner.shouldRemove( queue ) )
			{
				queue.poll();
			}
		}
	}
}
