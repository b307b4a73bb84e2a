package com.bk.android.app.observer;

/**
 * Called once from ObserverActivity.onDestroy, which clears its list before calling it.
 */
public interface DestroyListener {
	public void onDestroy();
}
