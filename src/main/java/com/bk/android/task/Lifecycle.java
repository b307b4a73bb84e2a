/*
 * Start and stop pair implemented by AbstractTask.
 */
package com.bk.android.task;

public interface Lifecycle
{
	public void start();

	public void stop();
}
