/*
 * A grid that is measured tall enough for all of its rows, so inside a scrolling parent it shows
 * every row and never scrolls by itself.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的GridView：放在可滚动的列表中时按所有行的高度测量，自己不滚动
 */
public class ImageGridView extends GridView {

	public ImageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a measure spec keeps its mode in the top two
		// bits, so the largest size it can hold is a 30-bit value.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
