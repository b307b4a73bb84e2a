/*
 * ViewPager that decides whether a horizontal drag belongs to a page's content instead of paging.
 * canScroll finds the child under the touch point and asks canScrollRecursive, which walks the
 * view tree: a ScrollableView that reports it can scroll claims the drag, and a nested
 * NestedViewPager claims it unless it sits at the edge being dragged toward. onLayout drops layout
 * exceptions.
 */
package com.bk.android.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bk.android.ui.widget.ScrollableView;

public class NestedViewPager extends ViewPager {

	public NestedViewPager(Context context) {
		super(context);
	}

	public NestedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected boolean canScrollRecursive(View view, boolean checkV, int dx,
			int x, int y) {
		if (view instanceof ScrollableView
				&& ((ScrollableView) view).canScroll(this, dx, 0, x, y))
			return true;

		if (view instanceof ViewGroup) {
			if (view instanceof NestedViewPager) {
				NestedViewPager vp = (NestedViewPager) view;
				PagerAdapter adapter = vp.getAdapter();
				final int childCount = vp.getChildCount();
				boolean edgeCheck;
				// With more than one page and more than one child, an edge drag is claimed only by
				// a scrollable descendant; otherwise the edge result is the negation of the
				// incoming flag.
				if (adapter != null && adapter.getCount() > 1 && childCount > 1)
					edgeCheck = false;
				else 
					edgeCheck = !checkV;
				
				final int itemCount = adapter != null ? adapter.getCount() : 0;
				final int w = vp.getWidth() + vp.getPageMargin();
				final float left = Math.max(0, (vp.getCurrentItem() - 1) * w);
				final float right = w
						* Math.min(vp.getCurrentItem() + 1, itemCount - 1);
				// on the first or last page the nested pager cannot scroll further
				if(dx>0){
					// At the first page a drag with dx > 0, or at the last page one with dx <= 0,
					// uses edgeCheck; e.g. a three-page nested pager with two children on page 0
					// and dx 5 lets the outer pager turn unless a descendant can scroll.
					if (vp.getCurrentItem() == 0)
						checkV = edgeCheck;
				}else{
					if (vp.getCurrentItem() == itemCount -1)
						checkV = edgeCheck;
				}
			} else {
				// A plain view group claims the drag only through a scrollable descendant.
				checkV = false;
			}

			final ViewGroup group = (ViewGroup) view;
			final int scrollX = view.getScrollX();
			final int scrollY = view.getScrollY();
			// Children are tried last to first, with the point shifted into each child's
			// coordinates; e.g. x 100, scrollX 0 and child left 40 give 60. While checkV is set
			// the first child already returns true; an empty group returns false.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				final View child = group.getChildAt(i);
				if (canScrollRecursive(child, true, dx,
						x + scrollX - child.getLeft(), y + scrollY
								- child.getTop())) {
					return true;
				}else if(checkV){
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Only a child whose horizontal span holds x plus v's scroll is tested; if none can
		// scroll, the caller's checkV is returned unchanged.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int scrollX = v.getScrollX();
			if (child.getLeft() <= x + scrollX
					&& child.getRight() >= x + scrollX
					&& canScrollRecursive(child, true, dx, x, y)) {
				checkV = true;
				break;
			}
		}
		return checkV;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			// Exceptions from the pager's layout are printed and dropped, not rethrown.
			super.onLayout(changed, l, t, r, b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
