package com.bk.android.task;

/**
 * Process-wide keeper of task states; a stopped task's state is released here.
 */
class TaskHandler
{
	private static final TaskHandler instance = new TaskHandler();

	static TaskHandler getInstance()
	{
		return instance;
	}

	void remove( TaskState state )
	{
		state.setActive( false );
	}
}
