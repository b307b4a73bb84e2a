package com.bk.android.task;

/**
 * What the pool runs for an AbstractTask: nothing if the task was stopped while queued;
 * once running, the task's runnable goes to its end.
 */
class TaskRunner implements Runnable
{
	private final AbstractTask owner;

	TaskRunner( AbstractTask _owner )
	{
		owner = _owner;
	}

	@Override
	public void run()
	{
		if( !owner.stopped )
		{
			owner.onPrepare();
			if( owner.task != null )
			{
				owner.task.run();
			}
		}
	}
}
