/*
 * Callback interface with one completion hook.
 */
package com.bk.android.task;

public interface TaskListener
{

	public void onComplete();
}
