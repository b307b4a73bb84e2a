// Stand-in for gueei android-binding (not served): a linear layout that can take an item source.
package gueei.binding.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Bound with itemSource and itemTemplate, its children are the adapter's rows, one per item.
 */
public class BindableLinearLayout extends LinearLayout {

	private ListAdapter adapter;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public BindableLinearLayout(Context context) {
		super(context);
	}

	public BindableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	private void fill() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < getChildCount() ? getChildAt(i) : null;
			View row = adapter.getView(i, old, this);
			if (row != old) {
				if (old != null) {
					removeViewAt(i);
				}
				addView(row, i);
			}
		}
		while (getChildCount() > count) {
			removeViewAt(getChildCount() - 1);
		}
	}
}
