/*
 * Pull-to-refresh container around a single-choice ListView, with a flip or rotate header chosen
 * by animation style and scrolling left on during refresh.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.bk.android.time.ui.widget.pulltorefresh.FlipLoadingLayout;
import com.bk.android.time.ui.widget.pulltorefresh.PullToRefreshHeaderLayout;
import com.bk.android.time.ui.widget.pulltorefresh.RotateLoadingLayout;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Orientation;
import com.bk.android.ui.widget.pulltorefresh.layout.LoadingLayout;

public class BPullToRefreshListView extends BasePullToRefreshListView{

	public BPullToRefreshListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		setScrollingWhileRefreshingEnabled(true);
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		// The inherited buildListView result is cast to ListView, so a builder that returned
		// another kind of AbsListView would throw ClassCastException here.
		final ListView lv = (ListView) buildListView(context, attrs);
		lv.setCacheColorHint(0);
		// Single choice mode lets the list keep one checked row, and the android.R.id.list id lets
		// code find it by the standard list id.
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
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
            // Any style other than FLIP falls back to the rotating header.
            default:
                layout = new RotateLoadingLayout(context, mode, scrollDirection, attrs);
                break;
        }
		  return layout;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

}
