// Stand-in for gueei android-binding (not served): an observable number.
package gueei.binding.observables;

import gueei.binding.Observable;

public class IntegerObservable extends Observable<Integer> {

	public IntegerObservable() {
		super(Integer.class, 0);
	}

	public IntegerObservable(int value) {
		super(Integer.class, value);
	}
}
