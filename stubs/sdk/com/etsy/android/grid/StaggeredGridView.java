// Stand-in for Etsy AndroidStaggeredGrid's StaggeredGridView (the served build lacks a(View), b(View)).
package com.etsy.android.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * The adapter's views in two columns, each going to the shorter column, under the header views
 * and over the footer views, which span the width. It scrolls with a vertical drag; a tap on an
 * item is an item click.
 */
public class StaggeredGridView extends AdapterView<ListAdapter> {

	private static final int COLUMN_COUNT = 2;

	private final ArrayList<View> headers = new ArrayList<View>();
	private final ArrayList<View> footers = new ArrayList<View>();
	private ArrayList<View> items = new ArrayList<View>();
	private ListAdapter adapter;
	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean dragging;
	private int contentHeight;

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

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Adds a header view. */
	public void a(View header) {
		headers.add(header);
		fill();
	}

	/** Adds a footer view. */
	public void b(View footer) {
		footers.add(footer);
		fill();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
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

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void fill() {
		ArrayList<View> old = items;
		items = new ArrayList<View>();
		removeAllViewsInLayout();
		for (View header : headers) {
			add(header);
		}
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
			items.add(item);
			add(item);
		}
		for (View footer : footers) {
			add(footer);
		}
		requestLayout();
		invalidate();
	}

	private void add(View child) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(child, -1, params, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int inner = width - getPaddingLeft() - getPaddingRight();
		int wide = MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY);
		int column = MeasureSpec.makeMeasureSpec(inner / COLUMN_COUNT, MeasureSpec.EXACTLY);
		int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(items.contains(child) ? column : wide, free);
		}
		contentHeight = getPaddingTop() + getPaddingBottom() + place(false);
		setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		place(true);
	}

	/** Stacks headers, columns and footers; returns the height they take. */
	private int place(boolean layout) {
		int left = getPaddingLeft();
		int columnWidth = (getMeasuredWidth() - left - getPaddingRight()) / COLUMN_COUNT;
		int y = getPaddingTop();
		for (View header : headers) {
			y = put(header, left, y, layout);
		}
		int[] bottoms = new int[COLUMN_COUNT];
		for (int c = 0; c < COLUMN_COUNT; c++) {
			bottoms[c] = y;
		}
		for (View item : items) {
			int shortest = 0;
			for (int c = 1; c < COLUMN_COUNT; c++) {
				if (bottoms[c] < bottoms[shortest]) {
					shortest = c;
				}
			}
			bottoms[shortest] = put(item, left + shortest * columnWidth, bottoms[shortest], layout);
		}
		for (int bottom : bottoms) {
			y = Math.max(y, bottom);
		}
		for (View footer : footers) {
			y = put(footer, left, y, layout);
		}
		return y - getPaddingTop();
	}

	private static int put(View child, int left, int top, boolean layout) {
		if (layout) {
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		return top + child.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = lastY = event.getY();
			dragging = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int max = Math.max(0, contentHeight - getHeight());
				scrollTo(0, Math.max(0, Math.min(max, getScrollY() + Math.round(lastY - event.getY()))));
			}
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				clickAt((int) event.getX(), (int) event.getY() + getScrollY());
			}
			return true;
		default:
			return true;
		}
	}

	private void clickAt(int x, int y) {
		for (int i = 0; i < items.size(); i++) {
			View item = items.get(i);
			if (x >= item.getLeft() && x < item.getRight() && y >= item.getTop() && y < item.getBottom()) {
				performItemClick(item, i, adapter.getItemId(i));
				return;
			}
		}
	}
}
