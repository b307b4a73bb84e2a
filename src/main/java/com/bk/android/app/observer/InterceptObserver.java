package com.bk.android.app.observer;

/**
 * If interceptsBack returns true, ObserverActivity skips the default back handling.
 */
public interface InterceptObserver {
	public boolean interceptsBack();

	public boolean interceptsPause();

	public boolean interceptsResume();
}
