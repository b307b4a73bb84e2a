/*
 * Wraps a runnable with a priority so a priority queue can order it, and drops the runnable after
 * it returns, so a later run does nothing.
 */
package com.bk.android.task;

public class PriorityTask implements Comparable, Runnable
{

	private Runnable runnable;
	protected long priority;

	public PriorityTask( Runnable r, int _priority )
	{
		runnable = r;
		setPriority( _priority );
	}

	public int comparePriority( PriorityTask o )
	{
		// Higher priority sorts first. With this at 5 and the other at 2, the result is 2 - 5 =
		// -3, so this one comes first.
		return (int) ( o.priority - priority );
	}

	protected void setPriority( int _priority )
	{
		priority = _priority;
	}

	@Override
	public int compareTo( Object another )
	{
		return comparePriority( (PriorityTask) another );
	}

	@Override
	public void run()
	{
		if( runnable != null )
		{
			runnable.run();
			runnable = null;
		}
	}
}
