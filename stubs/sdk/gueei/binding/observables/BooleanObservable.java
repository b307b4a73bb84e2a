// Stand-in for gueei android-binding (not served): an observable flag.
package gueei.binding.observables;

import gueei.binding.Observable;

public class BooleanObservable extends Observable<Boolean> {

	public BooleanObservable() {
		super(Boolean.class, false);
	}

	public BooleanObservable(boolean value) {
		super(Boolean.class, value);
	}
}
