/*
 * An expandable list that is its own scroll listener. onScroll maps the first and last visible
 * flat positions to group numbers and reports them only when they change. dispatchDraw then draws
 * a copy of the first visible group's header over the top of the list. It skips this when that
 * group's own header row is the fully shown top row.
 */
package com.bk.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 悬浮分组列表: the header of the first group in view stays pinned at the top while its rows
 * scroll under it, and the listener hears which groups are in view.
 */
public class SuspensionGroupView extends ExpandableListView implements AbsListView.OnScrollListener {

	private SuspensionGroupListener listener;
	/**
	 * -1 means no group is known yet, so the first scroll with visible rows always reports.
	 */
	private int firstGroup = -1;
	private int lastGroup = -1;
	/**
	 * This is reused as the convert view on each draw, so the adapter can rebind it instead of
	 * creating a new one.
	 */
	private View pinnedHeader;

	public SuspensionGroupView(Context context) {
		super(context);
		// The list listens to itself. Another setOnScrollListener call would replace this, and
		// then both the group reports and the pinned header updates would stop.
		setOnScrollListener(this);
	}

	public SuspensionGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnSuspensionGroupListener(SuspensionGroupListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Scrolls with no visible rows leave the recorded groups as they are.
		if (visibleItemCount == 0) {
			return;
		}
		int first = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
		int last = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem + visibleItemCount - 1));
		// The listener hears only changes. For example, scrolling within group 2 while group 4
		// stays last sends nothing.
		if (first != firstGroup || last != lastGroup) {
			firstGroup = first;
			lastGroup = last;
			if (listener != null) {
				listener.onSuspensionGroup(first, last);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the pinned header lands on top of the rows.
		super.dispatchDraw(canvas);
		ExpandableListAdapter adapter = getExpandableListAdapter();
		// This skips drawing when there is no adapter, when the recorded group is out of range
		// after a data change, or when there are no rows.
		if (adapter == null || firstGroup < 0 || firstGroup >= adapter.getGroupCount() || getChildCount() == 0) {
			return;
		}
		// The group's own header row, when it is the top row, needs no copy over it.
		if (getPackedPositionType(getExpandableListPosition(getFirstVisiblePosition())) == PACKED_POSITION_TYPE_GROUP
				&& getChildAt(0).getTop() >= 0) {
			return;
		}
		pinnedHeader = adapter.getGroupView(firstGroup, isGroupExpanded(firstGroup), pinnedHeader, this);
		// The width is forced to the list's width and the height is left to the header. It is then
		// laid out at the top, so it covers the rows scrolling under it.
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
		pinnedHeader.draw(canvas);
	}
}
