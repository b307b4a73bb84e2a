/*
 * Typed wrapper over ObserverList. The add and remove calls are forwarded, and each notify method
 * calls one StatusObserver method on every registered observer in turn.
 */
package com.bk.android.time.app.listener;

import com.bk.android.app.observer.ObserverList;

import java.util.ArrayList;

/**
 * Hands a screen's app-wide events on to its StatusObservers, in the order they were added.
 */
public class AppEventNotifier extends ObserverList<StatusObserver> {

	public void addObserver(StatusObserver observer) {
		add(observer);
	}

	public void removeObserver(StatusObserver observer) {
		remove(observer);
	}

	/** 登录状态改变 */
	public void notifyLoginChanged(boolean isloggedIn) {
		// Loops over a copy, so an observer that adds or removes observers inside its callback
		// does not disturb this pass; the change applies from the next notify.
		for (StatusObserver observer : new ArrayList<StatusObserver>(getItems())) {
			observer.onLoginChanged(isloggedIn);
		}
	}

	/** 刷新数据 */
	public void notifyRefresh() {
		for (StatusObserver observer : new ArrayList<StatusObserver>(getItems())) {
			observer.onDataRefresh();
		}
	}

	public void notifyNetworkStateChanged(boolean connected) {
		for (StatusObserver observer : new ArrayList<StatusObserver>(getItems())) {
			observer.onNetworkStateChanged(connected);
		}
	}
}
