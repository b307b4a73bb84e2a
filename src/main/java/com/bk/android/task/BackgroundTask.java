package com.bk.android.task;

/**
 * A Task whose work is its own doInBackground, run on the shared pool.
 */
public abstract class BackgroundTask extends Task implements Runnable
{
	public BackgroundTask()
	{
		super( null );
		task = this;
	}

	public abstract void doInBackground();

	@Override
	public void run()
	{
		doInBackground();
	}
}
