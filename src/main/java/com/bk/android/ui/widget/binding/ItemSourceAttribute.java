/*
 * One-way binding attribute that hands an observable list to the pager as its itemSource. It then
 * asks the pager to build its adapter, which happens only once an item template is also set.
 */
package com.bk.android.ui.widget.binding;

import android.view.View;

import gueei.binding.BindingType;
import gueei.binding.ViewAttribute;
import gueei.binding.collections.ArrayListObservable;

public class ItemSourceAttribute extends ViewAttribute<BHorizontalChildViewPager, Object>{

	final BHorizontalChildViewPager pager;
	
	public ItemSourceAttribute(BHorizontalChildViewPager pager, BHorizontalChildViewPager viewPager, String attributeId) {
		super(Object.class, viewPager, attributeId);
		this.pager = pager;
	}

	@Override
	protected BindingType AcceptThisTypeAs(Class<?> type) {
		return BindingType.OneWay;
	}

	@Override
	protected void doSetAttributeValue(Object instance) {
		View view = getView();
		if (view != null) {
			// Values that are not an ArrayListObservable, including null, leave the previous
			// itemSource in place, but initAdapter still runs.
			if (instance instanceof ArrayListObservable<?>) {
				pager.itemSource = (ArrayListObservable<?>) instance;
			}
			pager.initAdapter();
		}
	}

	@Override
	public Object get() {
		return pager.itemSource;
	}

}
