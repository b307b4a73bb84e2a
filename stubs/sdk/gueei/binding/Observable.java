// Stand-in for gueei android-binding (not served): the value holder under every observable.
package gueei.binding;

import java.util.ArrayList;
import java.util.Collection;

public class Observable<T> implements IObservable<T> {

	private final Class<T> type;
	private final ArrayList<Observer> observers = new ArrayList<Observer>();
	private T value;

	public Observable(Class<T> type) {
		this.type = type;
	}

	public Observable(Class<T> type, T value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public T get() {
		return value;
	}

	public void set(T newValue) {
		_setObject(newValue, new ArrayList<Object>());
	}

	@Override
	public Class<T> getType() {
		return type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void _setObject(Object newValue, Collection<Object> initiators) {
		if (newValue != null && type != null && !type.isInstance(newValue)) {
			return;
		}
		value = (T) newValue;
		notifyChanged(initiators);
	}

	@Override
	public void subscribe(Observer observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	@Override
	public void unsubscribe(Observer observer) {
		observers.remove(observer);
	}

	public void notifyChanged() {
		notifyChanged(new ArrayList<Object>());
	}

	protected void notifyChanged(Collection<Object> initiators) {
		initiators.add(this);
		// A copy, so an observer may unsubscribe while it is told.
		for (Observer observer : new ArrayList<Observer>(observers)) {
			observer.onPropertyChanged(this, initiators);
		}
	}
}
