/*
 * A pull-to-refresh header that shows state with a rotating arrow image. Release-to-refresh flips
 * the image 180 degrees. Going back to the plain pull state flips it back, but only if it is
 * currently flipped. Refreshing hides the image and shows the progress spinner. Reset clears the
 * rotation and hides the spinner. Both flips are built once in the constructor and reused, which
 * is what lets the identity check in onPullToRefresh work.
 */
package com.bk.android.time.ui.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Orientation;
import com.lion.belle.R;

/**
 * Header whose image flips over once letting go would refresh, and gives way to the progress
 * spinner while refreshing.
 */
public class FlipLoadingLayout extends PullToRefreshHeaderLayout {

	private final Animation flipAnimation;
	private final Animation flipBackAnimation;

	public FlipLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		// These are made after super, because they need the animationInterpolator set up by the
		// parent layout.
		flipAnimation = createFlip(0, 180);
		flipBackAnimation = createFlip(180, 0);
	}

	private Animation createFlip(float from, float to) {
		// The image rotates about its own centre.
		Animation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(animationInterpolator);
		animation.setDuration(150);
		// fillAfter keeps the image at its final angle once the 150 ms run ends, so it stays
		// upside down until flipped back or cleared.
		animation.setFillAfter(true);
		return animation;
	}

	@Override
	protected void onPullToRefresh() {
		// Turns back only from the flipped state.
		if (headerImage.getAnimation() == flipAnimation) {
			headerImage.startAnimation(flipBackAnimation);
		}
	}

	@Override
	protected void onPull(float scaleOfLayout) {
		// No-op
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		// No-op
	}

	@Override
	protected void onRefreshing() {
		// The fillAfter rotation is cleared before hiding, so the image will not reappear turned.
		headerImage.clearAnimation();
		headerImage.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onReleaseToRefresh() {
		headerImage.startAnimation(flipAnimation);
	}

	@Override
	protected void onReset() {
		// Clearing the animation puts the image back to upright for the next pull.
		headerImage.clearAnimation();
		headerProgress.setVisibility(View.GONE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.ic_ptr_flip;
	}
}
