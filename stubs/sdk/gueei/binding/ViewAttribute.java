// Stand-in for gueei android-binding (not served): one bindable property or event of a view.
package gueei.binding;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Follows the observable it is bound to: its changes reach the view through doSetAttributeValue.
 * Bound two-way, the attribute's own notifyChanged hands get() back to the observable. The view
 * is held weakly, so getView() is null once the view is gone.
 */
public abstract class ViewAttribute<Tv extends View, T> extends Observable<T> {

	private final WeakReference<Tv> view;
	private IObservable<?> source;
	private boolean twoWay;
	private boolean applying;

	private final Observer sourceObserver = new Observer() {
		@Override
		public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
			if (!initiators.contains(ViewAttribute.this)) {
				_setObject(prop.get(), initiators);
			}
		}
	};

	public ViewAttribute(Class<T> type, Tv view, String attributeId) {
		super(type);
		this.view = new WeakReference<Tv>(view);
	}

	public Tv getView() {
		return view.get();
	}

	protected abstract void doSetAttributeValue(Object newValue);

	@Override
	public abstract T get();

	/**
	 * How a source of the given type is bound: both ways when it holds the attribute's own type.
	 */
	protected BindingType AcceptThisTypeAs(Class<?> type) {
		return type != null && getType().isAssignableFrom(type) ? BindingType.TwoWay : BindingType.OneWay;
	}

	@Override
	public void _setObject(Object newValue, Collection<Object> initiators) {
		applying = true;
		try {
			doSetAttributeValue(newValue);
		} finally {
			applying = false;
		}
		notifyChanged(initiators);
	}

	@Override
	public void notifyChanged() {
		// What the view reports while it takes a value is the value itself: nothing to hand back.
		if (!applying) {
			super.notifyChanged();
		}
	}

	@Override
	protected void notifyChanged(Collection<Object> initiators) {
		super.notifyChanged(initiators);
		if (twoWay && source != null && !initiators.contains(source)) {
			source._setObject(get(), initiators);
		}
	}

	/**
	 * Follows the value: an observable is followed from now on, anything else is taken once.
	 * Whatever was bound before is let go.
	 */
	void bind(Object value) {
		if (source != null) {
			source.unsubscribe(sourceObserver);
			source = null;
		}
		twoWay = false;
		ArrayList<Object> initiators = new ArrayList<Object>();
		if (value instanceof IObservable) {
			IObservable<?> observable = (IObservable<?>) value;
			BindingType type = AcceptThisTypeAs(observable.getType());
			if (type == BindingType.NoBinding) {
				return;
			}
			twoWay = type == BindingType.TwoWay;
			source = observable;
			observable.subscribe(sourceObserver);
			initiators.add(observable);
			value = observable.get();
		}
		_setObject(value, initiators);
	}
}
