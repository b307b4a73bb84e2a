package com.bk.android.ui.widget;

import android.view.View;

/**
 * 可横向滚动的子视图: 在外层翻页之前认领横向拖动.
 */
public interface ScrollableView {

	/**
	 * @param pager the pager around the view
	 * @param dx the drag, positive to the right
	 * @return true when the view takes the drag
	 */
	boolean canScroll(View pager, int dx, int dy, int x, int y);
}
