// Stand-in for gueei android-binding (not served): binds a view's binding attributes to a model.
package gueei.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A binding names a field of the model ("bTitle"), a path through fields ("bHeader.bTitle"), the
 * negation of a boolean field ("NOT(bIsEmpty)"), or a resource ("@layout/item"), which is handed
 * to the attribute as it is. A field the model does not have is skipped, so one view can be bound
 * to several models in turn.
 */
public class AttributeBinder {

	private static final AttributeBinder instance = new AttributeBinder();

	private final WeakHashMap<View, Map<String, String>> bindings = new WeakHashMap<View, Map<String, String>>();

	public static AttributeBinder getInstance() {
		return instance;
	}

	public void bindView(Context context, View view, Object model) {
		Map<String, String> viewBindings = bindings.get(view);
		if (viewBindings == null || model == null) {
			return;
		}
		for (Map.Entry<String, String> binding : viewBindings.entrySet()) {
			Object value;
			try {
				value = resolve(model, binding.getValue().trim());
			} catch (NoSuchFieldException e) {
				BindingLog.warning(model.getClass().getName(), "no field for " + binding.getValue());
				continue;
			}
			ViewAttribute<?, ?> attribute = Binder.getAttributeForView(view, binding.getKey());
			if (attribute == null) {
				BindingLog.warning(view.getClass().getName(), "no attribute " + binding.getKey());
				continue;
			}
			attribute.bind(value);
		}
	}

	void setBindings(View view, Map<String, String> viewBindings) {
		bindings.put(view, viewBindings);
	}

	/**
	 * The element's attributes in the binding namespace, by name; null when it has none.
	 */
	static Map<String, String> readBindings(AttributeSet attrs) {
		if (!(attrs instanceof XmlPullParser)) {
			return null;
		}
		XmlPullParser parser = (XmlPullParser) attrs;
		Map<String, String> found = null;
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (Binder.BINDING_NAMESPACE.equals(parser.getAttributeNamespace(i))) {
				if (found == null) {
					found = new LinkedHashMap<String, String>();
				}
				found.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
			}
		}
		return found;
	}

	private static Object resolve(Object model, String expression) throws NoSuchFieldException {
		if (expression.startsWith("@")) {
			return expression;
		}
		if (expression.startsWith("NOT(") && expression.endsWith(")")) {
			return new Not(resolve(model, expression.substring(4, expression.length() - 1).trim()));
		}
		Object value = model;
		for (String name : expression.split("\\.")) {
			if (value instanceof IObservable) {
				value = ((IObservable<?>) value).get();
			}
			if (value == null) {
				throw new NoSuchFieldException(expression);
			}
			try {
				value = field(value.getClass(), name).get(value);
			} catch (IllegalAccessException e) {
				throw new NoSuchFieldException(expression);
			}
		}
		return value;
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** True while its source is not true. */
	private static final class Not extends Observable<Boolean> implements Observer {
		Not(Object source) {
			super(Boolean.class, !isTrue(source));
			if (source instanceof IObservable) {
				((IObservable<?>) source).subscribe(this);
			}
		}

		@Override
		public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
			_setObject(!isTrue(prop), initiators);
		}

		private static boolean isTrue(Object value) {
			if (value instanceof IObservable) {
				value = ((IObservable<?>) value).get();
			}
			return Boolean.TRUE.equals(value);
		}
	}
}
