// Stand-in for gueei android-binding (not served): a list that observers can follow.
package gueei.binding;

public interface IObservableCollection<T> {

	T get(int position);

	int size();

	void subscribe(CollectionObserver observer);

	void unsubscribe(CollectionObserver observer);

	/**
	 * Called when the item at the position is about to be shown, so it can be filled lazily.
	 */
	void onLoad(int position);
}
