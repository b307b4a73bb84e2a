// Stand-in for gueei android-binding (not served): told when an observable collection changes.
package gueei.binding;

import java.util.Collection;

public interface CollectionObserver {

	void onCollectionChanged(IObservableCollection<?> collection, CollectionChangedEventArg args,
			Collection<Object> initiators);
}
