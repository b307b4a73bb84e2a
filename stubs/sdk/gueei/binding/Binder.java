// Stand-in for gueei android-binding (not served): inflates layouts and binds them to view models.
package gueei.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gueei.binding.listeners.ViewMulticastListener;
import gueei.binding.viewAttributes.BuiltInAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A layout names what it binds with attributes of the namespace below, e.g.
 * {@code binding:text="bTitle"} or {@code binding:onClick="bSaveClickCommand"}: the attribute of the
 * view is bound to the view model's field of that name.
 */
public class Binder {

	public static final String BINDING_NAMESPACE = "http://www.gueei.com/android-binding/";

	private static final String[] WIDGET_PACKAGES = { "android.widget.", "android.webkit.", "android.view." };

	private static final WeakHashMap<View, HashMap<String, ViewAttribute<?, ?>>> attributes =
			new WeakHashMap<View, HashMap<String, ViewAttribute<?, ?>>>();
	private static final WeakHashMap<View, HashMap<Class<?>, Object>> multicasters =
			new WeakHashMap<View, HashMap<Class<?>, Object>>();

	public static class InflateResult {
		public View rootView;
		/** The views that carry binding attributes, in layout order. */
		public final ArrayList<View> processedViews = new ArrayList<View>();
	}

	public static InflateResult inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToParent) {
		InflateResult result = new InflateResult();
		LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
		inflater.setFactory2(new BindingFactory(inflater, result.processedViews));
		result.rootView = inflater.inflate(layoutId, parent, attachToParent);
		return result;
	}

	public static View bindView(Context context, InflateResult result, Object model) {
		for (View view : result.processedViews) {
			AttributeBinder.getInstance().bindView(context, view, model);
		}
		return result.rootView;
	}

	/**
	 * The view's attribute of that name, made once per view: the view's own (IBindableView) first,
	 * else a built-in one; null when there is neither.
	 */
	public static ViewAttribute<?, ?> getAttributeForView(View view, String attributeId) {
		HashMap<String, ViewAttribute<?, ?>> viewAttributes = attributes.get(view);
		if (viewAttributes == null) {
			viewAttributes = new HashMap<String, ViewAttribute<?, ?>>();
			attributes.put(view, viewAttributes);
		}
		ViewAttribute<?, ?> attribute = viewAttributes.get(attributeId);
		if (attribute == null) {
			if (view instanceof IBindableView) {
				attribute = ((IBindableView<?>) view).createViewAttribute(attributeId);
			}
			if (attribute == null) {
				attribute = BuiltInAttributes.create(view, attributeId);
			}
			if (attribute != null) {
				viewAttributes.put(attributeId, attribute);
			}
		}
		return attribute;
	}

	/**
	 * One listener of the given class per view; it fans the view's single listener slot out to all
	 * attributes that register with it.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ViewMulticastListener<?>> T getMulticastListenerForView(View view, Class<T> type) {
		HashMap<Class<?>, Object> viewListeners = multicasters.get(view);
		if (viewListeners == null) {
			viewListeners = new HashMap<Class<?>, Object>();
			multicasters.put(view, viewListeners);
		}
		Object listener = viewListeners.get(type);
		if (listener == null) {
			try {
				listener = type.getConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(type.getName(), e);
			}
			((ViewMulticastListener<?>) listener).registerToView(view);
			viewListeners.put(type, listener);
		}
		return (T) listener;
	}

	/**
	 * Records the binding attributes of each element while the layout inflates. Elements without
	 * them are left to the inflater's own factories.
	 */
	private static class BindingFactory implements LayoutInflater.Factory2 {
		private final LayoutInflater inflater;
		private final LayoutInflater.Factory2 inner;
		private final List<View> processed;

		BindingFactory(LayoutInflater inflater, List<View> processed) {
			this.inflater = inflater;
			this.inner = inflater.getFactory2();
			this.processed = processed;
		}

		@Override
		public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
			Map<String, String> bindings = AttributeBinder.readBindings(attrs);
			if (bindings == null) {
				return null;
			}
			View view = inner != null ? inner.onCreateView(parent, name, context, attrs) : null;
			if (view == null) {
				view = create(name, context, attrs);
			}
			AttributeBinder.getInstance().setBindings(view, bindings);
			processed.add(view);
			return view;
		}

		@Override
		public View onCreateView(String name, Context context, AttributeSet attrs) {
			return onCreateView(null, name, context, attrs);
		}

		private View create(String name, Context context, AttributeSet attrs) {
			try {
				if (name.indexOf('.') != -1) {
					return inflater.createView(context, name, null, attrs);
				}
				for (String prefix : WIDGET_PACKAGES) {
					try {
						return inflater.createView(context, name, prefix, attrs);
					} catch (ClassNotFoundException e) {
						// next package
					}
				}
			} catch (ClassNotFoundException e) {
				// reported below
			}
			throw new IllegalArgumentException("no view class " + name);
		}
	}
}
