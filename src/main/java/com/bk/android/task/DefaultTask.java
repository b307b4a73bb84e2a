/*
 * PriorityTask with priority 0, which SharedThreadPool wraps plain runnables in.
 */
package com.bk.android.task;

public class DefaultTask extends PriorityTask
{
	private long timestamp = 0l;

	public DefaultTask( Runnable r )
	{
		super( r, 0 );
	}
}
