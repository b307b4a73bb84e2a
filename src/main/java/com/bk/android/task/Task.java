package com.bk.android.task;

/**
 * A PooledTask under the names its callers use: cancel is stop, isCancelled is isStopped. A
 * cancelled task that has not begun never runs; one already running goes to its end.
 */
public class Task extends PooledTask
{
	public Task( Runnable runnable )
	{
		super( runnable );
	}

	public void cancel()
	{
		stop();
	}

	public boolean isCancelled()
	{
		return isStopped();
	}
}
