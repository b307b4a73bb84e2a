// Stand-in for gueei android-binding (not served): told when an observable changes.
package gueei.binding;

import java.util.Collection;

public interface Observer {

	/**
	 * @param initiators the observables this change has already passed through
	 */
	void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators);
}
