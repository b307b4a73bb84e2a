// Stand-in for gueei android-binding (not served): an observable value of any type.
package gueei.binding.observables;

import gueei.binding.Observable;

public class ObjectObservable extends Observable<Object> {

	public ObjectObservable() {
		super(Object.class);
	}
}
