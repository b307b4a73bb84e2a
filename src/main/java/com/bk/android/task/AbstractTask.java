/*
 * Base for tasks that start once. start hands the TaskRunner built for this task to execute, which
 * subclasses implement. stop marks the task stopped, removes its TaskState from the TaskHandler if
 * one is set, and calls onStopped. started is never reset, so calling start after stop does
 * nothing.
 */
package com.bk.android.task;

public abstract class AbstractTask implements Lifecycle
{

	Runnable task;
	TaskState params;
	private boolean started = false;
	boolean stopped = true;
	private Runnable runner = new TaskRunner( this );
	TaskHandler handler = TaskHandler.getInstance();

	public AbstractTask( Runnable _task )
	{
		task = _task;
	}

	public void onPrepare()
	{
	}

	protected abstract void execute( Runnable runnable );

	@Override
	public final void start()
	{
		if( !started )
		{
			started = true;
			stopped = false;
			execute( runner );
		}
	}

	@Override
	public final void stop()
	{
		stopped = true;
		if( params != null )
		{
			handler.remove( params );
		}
		onStopped();
	}

	public void onStopped()
	{
	}

	public boolean isStopped()
	{
		return stopped;
	}
}
