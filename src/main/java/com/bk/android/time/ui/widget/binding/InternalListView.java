package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable list inside a BPullToRefreshExpandableFixedListView (refreshView), made with the
 * same attributes.
 */
class InternalListView extends ExpandableListView {

	InternalListView(BPullToRefreshExpandableFixedListView refreshView, Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
