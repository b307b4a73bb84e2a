package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * From SDK 9 lists over-scroll at their edges; inside a pull-to-refresh view the pull shows the
 * edge, so this list does not.
 */
class InternalListViewSdk9 extends InternalListView {

	InternalListViewSdk9(BPullToRefreshExpandableFixedListView refreshView, Context context, AttributeSet attrs) {
		super(refreshView, context, attrs);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
}
