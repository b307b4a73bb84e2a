/*
 * Pull-to-refresh container whose refreshable content is a list built by buildListView, which
 * picks InternalListViewSdk9 on API level 9 and above and InternalListView below.
 * createRefreshableView hands the base class that list with the standard list id.
 * createLoadingLayout supplies a flip or rotate header depending on the animation style.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.bk.android.time.ui.widget.pulltorefresh.FlipLoadingLayout;
import com.bk.android.time.ui.widget.pulltorefresh.PullToRefreshHeaderLayout;
import com.bk.android.time.ui.widget.pulltorefresh.RotateLoadingLayout;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Orientation;
import com.bk.android.ui.widget.pulltorefresh.layout.LoadingLayout;

public class BPullToRefreshExpandableFixedListView extends BasePullToRefreshListView{

	public BPullToRefreshExpandableFixedListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		// Lets the list keep scrolling while a refresh is in progress.
		setScrollingWhileRefreshingEnabled(true);
	}

	protected AbsListView createListView(Context context, AttributeSet attrs) {
		final AbsListView lv = buildListView(context, attrs);
		// A cache color hint of 0 turns off the solid-color scrolling cache, so the list draws
		// correctly over a non-solid background.
		lv.setCacheColorHint(0);
		lv.setId(android.R.id.list);
		return lv;
	}
	
	@Override
	protected LoadingLayout createLoadingLayout(Context context,
			PullToRefreshBase.AnimationStyle style, Mode mode,
			Orientation scrollDirection, TypedArray attrs) {
		PullToRefreshHeaderLayout layout;
	  	switch (style) {
            case FLIP:
                layout = new FlipLoadingLayout(context, mode, scrollDirection, attrs);
                break;
            default:
                // Every style other than FLIP gets the rotating header.
                layout = new RotateLoadingLayout(context, mode, scrollDirection, attrs);
                break;
        }
		  return layout;
	}

	@Override
	protected AbsListView buildListView(Context context, AttributeSet attrs) {
		AbsListView lv;
	  	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new InternalListViewSdk9(this, context, attrs);
		} else {
			lv = new InternalListView(this, context, attrs);
		}
		return lv;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}
}
