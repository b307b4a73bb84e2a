/*
 * Binding attribute for the footer of a ChildStaggeredGridView. It accepts a Layout, a layout
 * resource id or a layout name, and get returns the InflateResult.
 */
package com.bk.android.ui.widget.binding;

import com.etsy.android.grid.StaggeredGridView;

import gueei.binding.Binder;
import gueei.binding.Binder.InflateResult;
import gueei.binding.BindingType;
import gueei.binding.Utility;
import gueei.binding.ViewAttribute;
import gueei.binding.viewAttributes.templates.Layout;

/**
 * Inflates the footer layout and passes its root view to addFooterView. The most recent inflate result
 * is kept for GridSourceAttribute.
 */
public class FooterTemplateAttribute extends ViewAttribute{

	private InflateResult inflateResult;
	
	final ChildStaggeredGridView owner;
	
	public FooterTemplateAttribute(ChildStaggeredGridView owner, StaggeredGridView gridView, String attributeId) {
		super(InflateResult.class, gridView, attributeId);
		this.owner = owner;
	}
	

	@Override
	protected BindingType AcceptThisTypeAs(Class type) {
		if (Integer.class.isAssignableFrom(type) ||
				CharSequence.class.isAssignableFrom(type)){
			return BindingType.OneWay;
		}
		if (Layout.class.isAssignableFrom(type)) {
			return BindingType.TwoWay;
		}
		
		return BindingType.NoBinding;
	}
	
	public InflateResult getInflateResult() {
		return inflateResult;
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		// Nothing happens while the attribute has no view.
		StaggeredGridView view = (StaggeredGridView) getView();
		if (view != null) {
			if (instance instanceof Layout) {
				inflateResult = Binder.inflateView(view.getContext(), ((Layout) instance).getDefaultLayoutId(), null, false);
				// Each accepted value adds another footer without removing earlier ones, and
				// inflateResult then refers only to the newest.
				view.addFooterView(inflateResult.rootView);
				
			} else if (instance instanceof Integer) {
				// Ids of zero or below are skipped, leaving inflateResult unchanged.
				if ((Integer)instance > 0) {
					inflateResult = Binder.inflateView(view.getContext(), (Integer)instance, null, false);
					view.addFooterView(inflateResult.rootView);
				}
			} else if (instance instanceof CharSequence) {
				// The name is resolved against the view's context. A result of zero or below means
				// no layout was found, so nothing is inflated or added.
				int layoutId = Utility.resolveLayoutResource(
						instance.toString(), 
						view.getContext());
				if (layoutId > 0) {
					inflateResult = Binder.inflateView(view.getContext(), layoutId, null, false);
					view.addFooterView(inflateResult.rootView);
				}
			}
		}
	}

	@Override
	public Object get() {
		// Gives null until a template has been inflated.
		return getInflateResult();
	}

}
