/*
 * Lays children out left to right and starts a new row when the next child would pass the right
 * padding. Measuring and layout share placeChildren, so the measured height matches the positions
 * given.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换到下一行
 */
public class FlowLayout2 extends ViewGroup {

	public FlowLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the spec's size in every measure mode.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, resolveSize(placeChildren(width, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren(r - l, true);
	}

	/**
	 * 按行排列子控件，layout为true时放到各自的位置
	 * @return 所需的高度
	 */
	private int placeChildren(int width, boolean layout) {
		int right = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The first child in a row never wraps, even when it is wider than the row. Example:
			// width 300, no padding, widths 120, 120 and 120, heights 40, 50 and 30. The third
			// child starts at 240, and 360 passes 300, so it moves to y 50; the height is 80.
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
		return y + rowHeight + getPaddingBottom();
	}
}
