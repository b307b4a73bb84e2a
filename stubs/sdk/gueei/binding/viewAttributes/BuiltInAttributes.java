// Stand-in for gueei android-binding (not served): the attributes every view gets.
package gueei.binding.viewAttributes;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import gueei.binding.Binder;
import gueei.binding.BindingType;
import gueei.binding.IObservableCollection;
import gueei.binding.Utility;
import gueei.binding.ViewAttribute;
import gueei.binding.collections.CollectionAdapter;
import gueei.binding.viewAttributes.templates.Layout;
import gueei.binding.widgets.BindableLinearLayout;

/**
 * text (TextView; two-way on an EditText), visibility (true shows, false is GONE), enabled,
 * checked (two-way), onClick, onItemClicked and onItemSelected (AdapterView; the command gets
 * parent, view, position and id), onTextChanged (TextView; view, text, start, before, count), and
 * itemSource with itemTemplate (AdapterView, BindableLinearLayout): one row per item, inflated
 * from the template (a Layout, a layout id or "@layout/name") and bound to the item;
 * selectedPosition (AdapterView): the position to select; maxLines (TextView).
 */
public class BuiltInAttributes {

	/**
	 * Only the attribute ids in this switch give an attribute in this stub, and any other id gives
	 * null, unlike the library, which provides a much wider set of built-in view attributes.
	 */
	public static ViewAttribute<?, ?> create(View view, String attributeId) {
		switch (attributeId) {
		case "text":
			return view instanceof TextView ? new Text((TextView) view) : null;
		case "visibility":
			return new Visibility(view);
		case "enabled":
			return new Enabled(view);
		case "checked":
			return view instanceof CompoundButton ? new Checked((CompoundButton) view) : null;
		case "onClick":
			return new Click(view);
		case "onItemClicked":
			return view instanceof AdapterView ? new ItemClicked((AdapterView<?>) view) : null;
		case "onItemSelected":
			return view instanceof AdapterView ? new ItemSelected((AdapterView<?>) view) : null;
		case "onTextChanged":
			return view instanceof TextView ? new TextChanged((TextView) view) : null;
		case "maxLines":
			return view instanceof TextView ? new MaxLines((TextView) view) : null;
		case "selectedPosition":
			return view instanceof AdapterView ? new SelectedPosition((AdapterView<?>) view) : null;
		case "itemSource":
		case "itemTemplate":
			return view instanceof AdapterView || view instanceof BindableLinearLayout
					? new Items(view, attributeId) : null;
		default:
			return null;
		}
	}

	private static final class Text extends ViewAttribute<TextView, CharSequence> implements TextWatcher {
		Text(TextView view) {
			super(CharSequence.class, view, "text");
			view.addTextChangedListener(this);
		}

		@Override
		protected void doSetAttributeValue(Object newValue) {
			TextView view = getView();
			if (view == null) {
				return;
			}
			CharSequence text = newValue instanceof CharSequence ? (CharSequence) newValue
					: newValue == null ? "" : newValue.toString();
			if (!TextUtils.equals(text, view.getText())) {
				view.setText(text);
			}
		}

		@Override
		public CharSequence get() {
			TextView view = getView();
			return view == null ? null : view.getText().toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			notifyChanged();
		}
	}

	private static final class Visibility extends ViewAttribute<View, Object> {
		Visibility(View view) {
			super(Object.class, view, "visibility");
		}

		@Override
		protected void doSetAttributeValue(Object newValue) {
			View view = getView();
			if (view != null && newValue instanceof Boolean) {
				view.setVisibility((Boolean) newValue ? View.VISIBLE : View.GONE);
			} else if (view != null && newValue instanceof Integer) {
				view.setVisibility((Integer) newValue);
			}
		}

		@Override
		public Object get() {
			View view = getView();
			return view != null && view.getVisibility() == View.VISIBLE;
		}

		@Override
		protected BindingType AcceptThisTypeAs(Class<?> type) {
			return BindingType.OneWay;
		}
	}

	private static final class Enabled extends ViewAttribute<View, Boolean> {
		Enabled(View view) {
			super(Boolean.class, view, "enabled");
		}

		@Override
		protected void doSetAttributeValue(Object newValue) {
			View view = getView();
			if (view != null && newValue instanceof Boolean) {
				view.setEnabled((Boolean) newValue);
			}
		}

		@Override
		public Boolean get() {
			View view = getView();
			return view != null && view.isEnabled();
		}

		@Override
		protected BindingType AcceptThisTypeAs(Class<?> type) {
			return BindingType.OneWay;
		}
	}

	private static final class Checked extends ViewAttribute<CompoundButton, Boolean>
			implements CompoundButton.OnCheckedChangeListener {
		Checked(CompoundButton view) {
			super(Boolean.class, view, "checked");
			view.setOnCheckedChangeListener(this);
		}

		@Override
		protected void doSetAttributeValue(Object newValue) {
			CompoundButton view = getView();
			if (view != null) {
				view.setChecked(Boolean.TRUE.equals(newValue));
			}
		}

		@Override
		public Boolean get() {
			CompoundButton view = getView();
			return view != null && view.isChecked();
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			notifyChanged();
		}
	}

	private static final class MaxLines extends ViewAttribute<TextView, Integer> {
		MaxLines(TextView view) {
			super(Integer.class, view, "maxLines");
		}

		@Override
		protected void doSetAttributeValue(Object newValue) {
			TextView view = getView();
			if (view != null && newValue instanceof Integer) {
				view.setMaxLines((Integer) newValue);
			}
		}

		@Override
		public Integer get() {
			TextView view = getView();
			return view == null ? null : view.getMaxLines();
		}
	}

	private static final class Click extends ViewEventAttribute<View> implements View.OnClickListener {
		Click(View view) {
			super(view, "onClick");
		}

		@Override
		protected void registerToListener(View view) {
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			invokeCommand(v);
		}
	}

	private static final class ItemClicked extends ViewEventAttribute<AdapterView<?>>
			implements AdapterView.OnItemClickListener {
		ItemClicked(AdapterView<?> view) {
			super(view, "onItemClicked");
		}

		@Override
		protected void registerToListener(AdapterView<?> view) {
			view.setOnItemClickListener(this);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			invokeCommand(parent, view, position, id);
		}
	}

	private static final class ItemSelected extends ViewEventAttribute<AdapterView<?>>
			implements AdapterView.OnItemSelectedListener {
		ItemSelected(AdapterView<?> view) {
			super(view, "onItemSelected");
		}

		@Override
		protected void registerToListener(AdapterView<?> view) {
			view.setOnItemSelectedListener(this);
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			invokeCommand(parent, view, position, id);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	private static final class TextChanged extends ViewEventAttribute<TextView> implements TextWatcher {
		TextChanged(TextView view) {
			super(view, "onTextChanged");
		}

		@Override
		protected void registerToListener(TextView view) {
			view.addTextChangedListener(this);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			invokeCommand(getView(), s, start, before, count);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private static final class SelectedPosition extends ViewAttribute<AdapterView<?>, Integer> {
		SelectedPosition(AdapterView<?> view) {
			super(Integer.class, view, "selectedPosition");
		}

		@Override
		protected void doSetAttributeValue(Object newValue) {
			// A position the adapter does not hold (yet) selects nothing.
			if (getView() != null && newValue instanceof Integer && getView().getAdapter() != null
					&& (Integer) newValue < getView().getAdapter().getCount()) {
				getView().setSelection((Integer) newValue);
			}
		}

		@Override
		public Integer get() {
			return getView() == null ? null : getView().getSelectedItemPosition();
		}
	}

	/**
	 * itemSource or itemTemplate; once both are there, the view gets an adapter over the source.
	 */
	private static final class Items extends ViewAttribute<View, Object> {
		private Object value;

		Items(View view, String attributeId) {
			super(Object.class, view, attributeId);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected void doSetAttributeValue(Object newValue) {
			value = newValue;
			View view = getView();
			if (view == null) {
				return;
			}
			Object source = Binder.getAttributeForView(view, "itemSource").get();
			int layoutId = layoutId(view.getContext(), Binder.getAttributeForView(view, "itemTemplate").get());
			if (!(source instanceof IObservableCollection) || layoutId <= 0) {
				return;
			}
			CollectionAdapter adapter = new CollectionAdapter(view.getContext(), (IObservableCollection<?>) source, layoutId);
			if (view instanceof AdapterView) {
				((AdapterView) view).setAdapter(adapter);
			} else {
				((BindableLinearLayout) view).setAdapter(adapter);
			}
		}

		@Override
		public Object get() {
			return value;
		}

		@Override
		protected BindingType AcceptThisTypeAs(Class<?> type) {
			return BindingType.OneWay;
		}

		private static int layoutId(Context context, Object template) {
			if (template instanceof Layout) {
				return ((Layout) template).getDefaultLayoutId();
			} else if (template instanceof Integer) {
				return (Integer) template;
			} else if (template instanceof CharSequence) {
				return Utility.resolveLayoutResource(template.toString(), context);
			}
			return 0;
		}
	}
}
