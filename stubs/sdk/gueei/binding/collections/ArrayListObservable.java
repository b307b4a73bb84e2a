// Stand-in for gueei android-binding (not served): a list whose changes bound views follow.
package gueei.binding.collections;

import gueei.binding.CollectionChangedEventArg;
import gueei.binding.CollectionObserver;
import gueei.binding.IObservableCollection;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

public class ArrayListObservable<T> extends AbstractList<T> implements IObservableCollection<T>, RandomAccess {

	private final ArrayList<T> items = new ArrayList<T>();
	private final ArrayList<CollectionObserver> observers = new ArrayList<CollectionObserver>();

	/**
	 * @param type the item type; may be null
	 */
	public ArrayListObservable(Class<T> type) {
	}

	@Override
	public T get(int position) {
		return items.get(position);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public void add(int position, T item) {
		items.add(position, item);
		changed(CollectionChangedEventArg.Action.Add);
	}

	@Override
	public T set(int position, T item) {
		T old = items.set(position, item);
		changed(CollectionChangedEventArg.Action.Replace);
		return old;
	}

	@Override
	public T remove(int position) {
		T old = items.remove(position);
		changed(CollectionChangedEventArg.Action.Remove);
		return old;
	}

	@Override
	public boolean addAll(Collection<? extends T> added) {
		items.addAll(added);
		changed(CollectionChangedEventArg.Action.Add);
		return !added.isEmpty();
	}

	@Override
	public void clear() {
		items.clear();
		changed(CollectionChangedEventArg.Action.Reset);
	}

	/**
	 * Replaces the whole content; observers hear of it once.
	 */
	public void setAll(Collection<? extends T> all) {
		items.clear();
		items.addAll(all);
		changed(CollectionChangedEventArg.Action.Reset);
	}

	@Override
	public void onLoad(int position) {
	}

	@Override
	public void subscribe(CollectionObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	@Override
	public void unsubscribe(CollectionObserver observer) {
		observers.remove(observer);
	}

	private void changed(CollectionChangedEventArg.Action action) {
		modCount++;
		CollectionChangedEventArg args = new CollectionChangedEventArg(action);
		for (CollectionObserver observer : new ArrayList<CollectionObserver>(observers)) {
			observer.onCollectionChanged(this, args, new ArrayList<Object>());
		}
	}
}
