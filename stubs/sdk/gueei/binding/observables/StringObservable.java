// Stand-in for gueei android-binding (not served): an observable text.
package gueei.binding.observables;

import gueei.binding.Observable;

public class StringObservable extends Observable<String> {

	public StringObservable() {
		super(String.class);
	}
}
