/*
 * Shared header for the app's pull-to-refresh loading layouts. It inflates a horizontal or
 * vertical header from resources, pins it to one edge of its frame, and hands the base
 * LoadingLayout the text, sub-text, progress and image views it finds by id. The pull, release and
 * refreshing labels come from string resources, with a separate set for pulling from the end,
 * while subclasses such as the rotating layout supply the animation.
 */
package com.bk.android.time.ui.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Orientation;
import com.bk.android.ui.widget.pulltorefresh.layout.LoadingLayout;
import com.lion.belle.R;

public abstract class PullToRefreshHeaderLayout extends LoadingLayout {

	public PullToRefreshHeaderLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
	}

	@Override
	protected View createLoadingView(Orientation scrollDirection,
			Mode mode) {
		View headerView = null;
		switch (scrollDirection) {
		case HORIZONTAL:
			// Inflating with a null root leaves the view without layout params, which is why they
			// are built and set below.
			headerView = LayoutInflater.from(getContext()).inflate(R.layout.uniq_pull_to_refresh_header_horizontal,	null);
			break;
		case VERTICAL:
		default:
			headerView = LayoutInflater.from(getContext()).inflate(R.layout.uniq_pull_to_refresh_header_vertical, null);
			break;
		}
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// A start header sits at the bottom of a vertical frame (right of a horizontal one) and an
		// end header at the top (left), and any other mode is treated as start. Width always fills
		// the frame and height wraps the content.
		switch (mode) {
		case PULL_FROM_END:
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.TOP : Gravity.LEFT;
			break;
		case PULL_FROM_START:
		default:
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT;
			break;
		}
		headerView.setLayoutParams(lp);
		
		return headerView;
	}

	@Override
	protected TextView findHeaderText(View headerView) {
		return (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
	}

	@Override
	protected String getPullLabel(Mode mode) {
		String label;
		// Only PULL_FROM_END picks the bottom-pull string and every other mode uses the start
		// label; the refreshing and release labels follow the same rule.
		switch (mode) {
		case PULL_FROM_END:
			label = getContext().getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label);
			break;
		case PULL_FROM_START:
		default:
			label = getContext().getResources().getString(R.string.pull_to_refresh_pull_label);
			break;
		}
		return label;
	}

	@Override
	protected TextView findSubHeaderText(View headerView) {
		return (TextView) headerView.findViewById(R.id.pull_to_refresh_sub_text);
	}

	@Override
	protected String getRefreshingLabel(Mode mode) {
		String label;
		switch (mode) {
		case PULL_FROM_END:
			label = getContext().getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
			break;
		case PULL_FROM_START:
		default:
			label = getContext().getResources().getString(R.string.pull_to_refresh_refreshing_label);
			break;
		}
		return label;
	}

	@Override
	protected ProgressBar findHeaderProgress(View headerView) {
		return (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
	}

	@Override
	protected String getReleaseLabel(Mode mode) {
		String label;
		switch (mode) {
		case PULL_FROM_END:
			label = getContext().getResources().getString(R.string.pull_to_refresh_from_bottom_release_label);
			break;
		case PULL_FROM_START:
		default:
			label = getContext().getResources().getString(R.string.pull_to_refresh_release_label);
			break;
		}
		return label;
	}

	@Override
	protected ImageView findHeaderImage(View headerView) {
		return (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
	}

}
