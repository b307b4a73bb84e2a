/*
 * Creates non-daemon threads in one group, with numbered names and a fixed priority.
 */
package com.bk.android.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory
{
	private static final AtomicInteger poolCount = new AtomicInteger( 1 );
	private final ThreadGroup group;
	private final AtomicInteger threadCount = new AtomicInteger( 1 );
	private final String namePrefix;
	private Integer priority;

	public NamedThreadFactory( Integer _priority )
	{
		SecurityManager securityManager = System.getSecurityManager();
		group = ( securityManager != null ) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
		// poolCount is shared by all factories and threadCount belongs to this one, so the third
		// thread of the second factory created is named "AbsThreadPool - 2 - thread - 3".
		namePrefix = "AbsThreadPool - " + poolCount.getAndIncrement() + " - thread - ";
		priority = _priority;
	}

	@Override
	public Thread newThread( final Runnable runnable )
	{
		// A stack size of 0 leaves the thread at its default stack size.
		Thread thread = new Thread( group, runnable, namePrefix + threadCount.getAndIncrement(), 0 );
		if( thread.isDaemon() )
		{ // Prevent the thread from being in daemon status
			thread.setDaemon( false );
		}
		// A null priority falls back to NORM_PRIORITY.
		if( priority == null )
		{
			thread.setPriority( Thread.NORM_PRIORITY );
		}
		else
		{
			thread.setPriority( priority );
		}
		return thread;
	}

}
