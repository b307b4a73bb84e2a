/*
 * Bindable horizontal pager whose pages come from a bound observable list and a bound layout
 * template. The itemSource and itemTemplate attributes write into this pager's fields and then
 * call initAdapter, which does nothing until both are set. Once both are set, it subscribes the
 * pager to the list and installs a ChildPagerAdapter. Later changes to the list reinstall the
 * adapter and keep the current page within range.
 */
package com.bk.android.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bk.android.ui.widget.BaseViewPager;

import gueei.binding.CollectionChangedEventArg;
import gueei.binding.CollectionObserver;
import gueei.binding.IBindableView;
import gueei.binding.IObservableCollection;
import gueei.binding.ViewAttribute;
import gueei.binding.collections.ArrayListObservable;
import gueei.binding.viewAttributes.templates.Layout;

import java.util.Collection;

public class BHorizontalChildViewPager extends BaseViewPager implements CollectionObserver, IBindableView<BHorizontalChildViewPager>{

	private ChildPagerAdapter adapter;
	ArrayListObservable<?> itemSource;
	Layout itemTemplate;
	
	public BHorizontalChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Called after either attribute is set. Each call made with both fields present subscribes the
	 * pager to the list and installs a newly created adapter.
	 */
	final void initAdapter() {
		if (itemSource != null && itemTemplate != null) {
			itemSource.subscribe(this);
			adapter = new ChildPagerAdapter(this);
			setAdapter(adapter);
		}
	}
	
	/**
	 * Maps a binding attribute name to its attribute object. Any other name gives null.
	 */
	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(String attributeId) {
		if (attributeId.equals("itemTemplate")) {
			return new ItemTemplateAttribute(this, this, attributeId);
		} else if (attributeId.equals("itemSource")) {
			return new ItemSourceAttribute(this, this, attributeId);
		} else if (attributeId.equals("selectedItem")) {
			return new SelectedItemAttribute(this, attributeId);
		} else if (attributeId.equals("onPagerSelected")) {
			return new PageSelectedCommandAttribute(this, attributeId);
		}
		return null;
	}

	@Override
	public void onCollectionChanged(IObservableCollection<?> collection,
			CollectionChangedEventArg args, Collection<Object> initiators) {
		if (adapter != null) {
			int currentPage = getCurrentItem();
			// Clamps the page to the last index. For example, current page 5 with getCount() of 3
			// gives 2.
			int newPage = currentPage > getCount() - 1 ? getCount() - 1 : currentPage;
			// Setting the adapter again makes the pager rebuild its pages from the changed list
			// before the page is restored.
			setAdapter(adapter);
			setCurrentItem(newPage);
			clearDisappearingChildren();
		}
	}

}
