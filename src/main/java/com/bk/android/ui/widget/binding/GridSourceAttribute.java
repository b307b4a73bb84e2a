/*
 * Binding attribute that binds one data object onto the views inflated by a header or footer
 * template attribute of the same grid. The constructor looks up the template attribute by name,
 * subscribes a SourceObserver to it and takes its current inflate result. When the template
 * changes, the observer refreshes that result and rebinds the stored value.
 */
package com.bk.android.ui.widget.binding;

import android.view.View;

import com.etsy.android.grid.StaggeredGridView;

import gueei.binding.AttributeBinder;
import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;
import gueei.binding.BindingType;
import gueei.binding.Observer;
import gueei.binding.ViewAttribute;

public class GridSourceAttribute extends ViewAttribute<StaggeredGridView, Object>{

	Object value;
	ViewAttribute<?, InflateResult> templateAttribute;
	
	private Observer observer = new SourceObserver(this);
	
	final ChildStaggeredGridView owner;
	
	InflateResult inflateResult;
	
	public GridSourceAttribute(ChildStaggeredGridView owner, StaggeredGridView view, String attributeName, String layoutName) {
		super(Object.class, view, attributeName);
		this.owner = owner;
		// If the lookup or cast fails, the exception is only printed. templateAttribute or
		// inflateResult then stays null, and values are stored but never bound.
		try {
			templateAttribute = (ViewAttribute<?, InflateResult>) Binder.getAttributeForView(getView(), layoutName);
			templateAttribute.subscribe(observer);
			inflateResult = templateAttribute.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected BindingType AcceptThisTypeAs(Class<?> type) {
		return BindingType.OneWay;
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		View view = getView();
		if (view != null) {
			// The value is stored even when it cannot be bound yet, so SourceObserver can apply it
			// after the template inflates.
			value = instance;
			if (value != null && inflateResult != null) {
				try {
					// Every processed view of the template is bound to the same data object. A
					// binding failure is printed and stops the remaining views from being bound.
					for (View itemView : inflateResult.processedViews) {
						AttributeBinder.getInstance().bindView(getView().getContext(), itemView, instance);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public Object get() {
		return value;
	}
}
