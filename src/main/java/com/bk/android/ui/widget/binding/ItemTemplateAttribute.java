/*
 * Binding attribute that sets the pager's itemTemplate from a Layout, a positive layout resource
 * id or a resolvable layout name, wrapping ids in a SingleTemplateLayout. It then asks the pager
 * to build its adapter, which happens once an item source is also present.
 */
package com.bk.android.ui.widget.binding;

import android.view.View;

import gueei.binding.BindingType;
import gueei.binding.Utility;
import gueei.binding.ViewAttribute;
import gueei.binding.viewAttributes.templates.Layout;
import gueei.binding.viewAttributes.templates.SingleTemplateLayout;

public class ItemTemplateAttribute extends ViewAttribute{

	final BHorizontalChildViewPager pager;
	
	public ItemTemplateAttribute(BHorizontalChildViewPager pager, BHorizontalChildViewPager viewPager, String attributeId) {
		super(Layout.class, viewPager, attributeId);
		this.pager = pager;
	}

	@Override
	protected BindingType AcceptThisTypeAs(Class type) {
		// Ids and names bind one way, Layout objects bind two way, and other types are not bound.
		if (Integer.class.isAssignableFrom(type) ||
				CharSequence.class.isAssignableFrom(type)){
			return BindingType.OneWay;
		}
		if (Layout.class.isAssignableFrom(type)) {
			return BindingType.TwoWay;
		}
		
		return BindingType.NoBinding;
	}
	
	public Layout getLayout() {
		return pager.itemTemplate;
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		View view = getView();
		if (view != null) {
			if (instance instanceof Layout) {
				pager.itemTemplate = (Layout) instance;
			} else if (instance instanceof Integer) {
				// A non-positive id or an unresolved name leaves the previous template in place,
				// and initAdapter still runs afterwards.
				if ((Integer)instance > 0) {
					pager.itemTemplate = new SingleTemplateLayout((Integer)instance);
				}
			} else if (instance instanceof CharSequence) {
				int layoutId = Utility.resolveLayoutResource(
						instance.toString(), 
						getView().getContext());
				if (layoutId > 0) {
					pager.itemTemplate = new SingleTemplateLayout(layoutId);
				}
			}
			pager.initAdapter();
		}
	}

	@Override
	public Object get() {
		// Reads the template from the pager, so it reflects the current template however it was
		// set.
		return getLayout();
	}
}
