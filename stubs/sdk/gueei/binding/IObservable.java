// Stand-in for gueei android-binding (not served): a value that observers can follow.
package gueei.binding;

import java.util.Collection;

public interface IObservable<T> {

	T get();

	Class<T> getType();

	void subscribe(Observer observer);

	void unsubscribe(Observer observer);

	/**
	 * Takes a new value on behalf of the initiators of a change; a value of another type is dropped.
	 */
	void _setObject(Object newValue, Collection<Object> initiators);
}
