/*
 * Holds a task's timeout, priority and active flag, which callers set, plus count and finished,
 * which only this package can read.
 */
package com.bk.android.task;

public class TaskState
{
	private long timeout;
	private int priority;
	private boolean active;
	private int count;
	private boolean finished;

	public TaskState( long _timeout, int _priority )
	{
		setPriority( _priority );
		setTimeout( _timeout );
		setCount( 0 );
		setFinished( false );
		setActive( false );
	}

	public static TaskState copyOf( TaskState state )
	{
		// Copies only timeout and priority, so the copy starts with count 0, not finished and not
		// active. A null state returns null.
		return ( state != null ) ? new TaskState( state.getTimeout(), state.getPriority() ) : state;
	}

	private void setCount( int _count )
	{
		count = _count;
	}

	private void setFinished( boolean _finished )
	{
		finished = _finished;
	}

	final boolean isFinished()
	{
		return finished;
	}

	final int getCount()
	{
		return count;
	}

	public void setPriority( int _priority )
	{
		priority = _priority;
	}

	public void setTimeout( long _timeout )
	{
		timeout = _timeout;
	}

	public void setActive( boolean _active )
	{
		active = _active;
	}

	public boolean isActive()
	{
		return active;
	}

	public long getTimeout()
	{
		return timeout;
	}

	public int getPriority()
	{
		return priority;
	}
}
