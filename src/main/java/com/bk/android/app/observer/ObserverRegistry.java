package com.bk.android.app.observer;

/**
 * Implemented by ObserverActivity, which delegates to ObserverHub; adding the same observer twice has
 * no effect.
 */
public interface ObserverRegistry {

	public void addObserver(InterceptObserver anObserver);

	public void removeObserver(InterceptObserver anObserver);
}
