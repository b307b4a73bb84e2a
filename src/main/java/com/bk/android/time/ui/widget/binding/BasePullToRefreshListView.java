package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;

import gueei.binding.Binder;
import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

/**
 * Pull-to-refresh list. Bindable: onRefresh (command, given this view), refreshComplete (true
 * ends the refresh), onLoadMore (command, given this view, while the last row is in view); the list's attributes (itemSource, itemTemplate, onItemClicked,
 * onItemSelected) are bound on the list inside, the rest on this view.
 */
public abstract class BasePullToRefreshListView extends PullToRefreshBase<View>
		implements IBindableView<BasePullToRefreshListView> {

	public BasePullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 创建列表, 默认为ListView */
	protected AbsListView buildListView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(String attributeId) {
		if (attributeId.equals("onRefresh")) {
			return new RefreshCommandAttribute(this, attributeId);
		} else if (attributeId.equals("refreshComplete")) {
			return new RefreshCompleteAttribute(this, attributeId);
		} else if (attributeId.equals("onLoadMore")) {
			return new LoadMoreCommandAttribute(this, attributeId);
		} else if (attributeId.startsWith("item") || attributeId.startsWith("onItem")) {
			return Binder.getAttributeForView(getRefreshableView(), attributeId);
		}
		return null;
	}
}
