/*
 * Holds one loading view built by a subclass and keeps its text in step with the pull state: each
 * public state method sets the matching label, then calls the subclass hook. The constructor looks
 * up the parts, hides the sub header, reads the three labels for the mode and installs the default
 * drawable before calling reset, so the layout starts out showing the pull label.
 */
package com.bk.android.ui.widget.pulltorefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Orientation;

/**
 * 下拉刷新的加载视图: subclasses supply the view, its parts and labels, and animate the image in
 * the on* hooks; PullToRefreshBase drives it through the public state methods.
 */
public abstract class LoadingLayout extends FrameLayout {

	protected ImageView headerImage;
	protected ProgressBar headerProgress;
	/**
	 * Shared by subclasses for their image animations.
	 */
	protected final Interpolator animationInterpolator = new LinearInterpolator();

	private final TextView headerText;
	private final String pullLabel;
	private final String refreshingLabel;
	private final String releaseLabel;

	public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		// Runs inside this constructor, so fields that a subclass sets in its own declarations or
		// constructor are still unset here and in the find methods.
		View loadingView = createLoadingView(scrollDirection, mode);
		addView(loadingView);
		headerText = findHeaderText(loadingView);
		headerProgress = findHeaderProgress(loadingView);
		headerImage = findHeaderImage(loadingView);
		findSubHeaderText(loadingView).setVisibility(View.GONE);
		pullLabel = getPullLabel(mode);
		refreshingLabel = getRefreshingLabel(mode);
		releaseLabel = getReleaseLabel(mode);
		// onLoadingDrawableSet gets the same drawable that was just put on the image.
		Drawable drawable = ContextCompat.getDrawable(context, getDefaultDrawableResId());
		headerImage.setImageDrawable(drawable);
		onLoadingDrawableSet(drawable);
		reset();
	}

	/** @param scaleOfLayout how far the layout is pulled, in its own heights */
	public final void pull(float scaleOfLayout) {
		// PullToRefreshBase passes the pull distance over the layout height; for example, 60 px on
		// a 120 px layout gives 0.5, and values above 1 mean it was pulled past the layout.
		onPull(scaleOfLayout);
	}

	public final void pullToRefresh() {
		headerText.setText(pullLabel);
		onPullToRefresh();
	}

	public final void releaseToRefresh() {
		headerText.setText(releaseLabel);
		onReleaseToRefresh();
	}

	public final void refreshing() {
		headerText.setText(refreshingLabel);
		onRefreshing();
	}

	public final void reset() {
		headerText.setText(pullLabel);
		// The image is made visible before onReset, so any hiding done in other hooks is undone on
		// each reset.
		headerImage.setVisibility(View.VISIBLE);
		onReset();
	}

	protected abstract View createLoadingView(Orientation scrollDirection, Mode mode);

	protected abstract TextView findHeaderText(View headerView);

	protected abstract TextView findSubHeaderText(View headerView);

	protected abstract ProgressBar findHeaderProgress(View headerView);

	protected abstract ImageView findHeaderImage(View headerView);

	protected abstract String getPullLabel(Mode mode);

	protected abstract String getRefreshingLabel(Mode mode);

	protected abstract String getReleaseLabel(Mode mode);

	protected abstract void onPullToRefresh();

	protected abstract void onPull(float scaleOfLayout);

	protected abstract void onRefreshing();

	protected abstract void onReleaseToRefresh();

	protected abstract void onReset();

	public abstract void onLoadingDrawableSet(Drawable imageDrawable);

	protected abstract int getDefaultDrawableResId();
}
