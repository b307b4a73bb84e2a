/*
 * Keeps InterceptObservers without duplicates and answers, separately for back, pause and resume,
 * whether any of them intercepts. ObserverActivity owns one and delegates registration to it.
 */
package com.bk.android.app.observer;

import java.util.ArrayList;

public class ObserverHub extends
		ObserverList<InterceptObserver> implements ObserverRegistry {
	@Override
	public void addObserver(InterceptObserver anObserver) {
		add(anObserver);
	}

	@Override
	public void removeObserver(InterceptObserver anObserver) {
		remove(anObserver);
	}

	/**
	 * Iterates a copy so an observer may add or remove observers inside its callback. It stops at
	 * the first true, and an empty hub returns false. The pause and resume checks work the same
	 * way.
	 */
	public boolean anyInterceptsBack() {
		boolean interceptsBack = false;
		ArrayList<InterceptObserver> copy = new ArrayList<InterceptObserver>(
				getItems());
		for (InterceptObserver anObserver : copy) {
			interceptsBack = anObserver.interceptsBack();
			if (interceptsBack)
				break;
		}
		return interceptsBack;
	}

	public boolean anyInterceptsPause() {
		boolean interceptsPause = false;
		ArrayList<InterceptObserver> copy = new ArrayList<InterceptObserver>(
				getItems());
		for (InterceptObserver anObserver : copy) {
			interceptsPause = anObserver.interceptsPause();
			if (interceptsPause)
				break;
		}
		return interceptsPause;
	}

	public boolean anyInterceptsResume() {
		boolean interceptsResume = false;
		ArrayList<InterceptObserver> copy = new ArrayList<InterceptObserver>(
				getItems());
		for (InterceptObserver anObserver : copy) {
			interceptsResume = anObserver.interceptsResume();
			if (interceptsResume)
				break;
		}
		return interceptsResume;
	}

}
