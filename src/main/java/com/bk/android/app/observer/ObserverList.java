/*
 * Keeps observers in insertion order without duplicates, judged by equals. getItems returns the
 * live list, so callers that change it while iterating copy it first.
 */
package com.bk.android.app.observer;

import java.util.LinkedList;
import java.util.List;

public abstract class ObserverList<Observer> {

	private LinkedList<Observer> items = new LinkedList<Observer>();
	
	public void clear() {
		items.clear();
	}
	
	public void add(Observer anObserver) {
		if (!items.contains(anObserver)) {
			items.add(anObserver);
		}
	}

	public List<Observer> getItems() {
		return items;
	}

	public void remove(Observer anObserver) {
		if (items.contains(anObserver)) {
			items.remove(anObserver);
		}
	}
}
