/*
 * AbstractTask whose execute submits the runner to the process-wide SharedThreadPool. The
 * no-argument constructor leaves the task null.
 */
package com.bk.android.task;

public class PooledTask extends AbstractTask
{
	private SharedThreadPool pool = SharedThreadPool.getInstance();

	public PooledTask()
	{
		this( null );
	}

	public PooledTask( Runnable runnable )
	{
		super( runnable );
	}

	@Override
	protected void execute( Runnable runnable )
	{
		pool.submit( runnable );
	}
}
