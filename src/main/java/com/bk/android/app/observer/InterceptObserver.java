package com.bk.android.app.observer;

/**
 * If interceptsBack returns true, Base2Activity skips the default back handling.
 */
public interface InterceptObserver {
	public boolean interceptsBack();

	public boolean interceptsPause();

	public boolean interceptsResume();
}
