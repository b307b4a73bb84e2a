/*
 * Loading header that turns its image by a matrix while the user pulls and spins it without end
 * during refresh; onReset clears both. The drawable's centre, stored when the drawable is set, is
 * the pivot for the pull rotation.
 */
package com.bk.android.time.ui.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.bk.android.ui.widget.pulltorefresh.PullToRefreshBase.Orientation;
import com.lion.belle.R;

public class RotateLoadingLayout extends PullToRefreshHeaderLayout {

	private float pivotX;
	private float pivotY;

	private final boolean simpleRotation;

	private final Matrix rotateMatrix;
	private final Animation rotateAnimation;

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		simpleRotation = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		// MATRIX scale type makes the image follow rotateMatrix, which is what lets the angle set
		// in onPull show.
		headerImage.setScaleType(ImageView.ScaleType.MATRIX);
		rotateMatrix = new Matrix();
		headerImage.setImageMatrix(rotateMatrix);

		// Refresh spin: two full turns about the image centre every 1200 ms, restarting until
		// onReset clears it.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(animationInterpolator);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	private void resetMatrix() {
		if (rotateMatrix != null) {
			rotateMatrix.reset();
			headerImage.setImageMatrix(rotateMatrix);
		}
	}

	@Override
	protected void onPullToRefresh() {
		// No-op
	}

	@Override
	protected void onPull(float scaleOfLayout) {
		// Simple mode turns 90 degrees per full layout scale with no limit, e.g. 0.5 gives 45.
		// Otherwise the angle stays 0 until half scale, then rises to 180 at full scale and holds
		// there: 0.75 gives 270 - 180 = 90.
		float angle = simpleRotation ? (90f * scaleOfLayout) : Math.max(0f, Math.min(180f, (scaleOfLayout * 360) - 180));
		rotateMatrix.setRotate(angle, pivotX, pivotY);
		headerImage.setImageMatrix(rotateMatrix);

	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// Half the intrinsic size, rounded: a 25 by 40 drawable gives a pivot of 13, 20. A
			// null drawable leaves the previous pivot.
			pivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			pivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void onRefreshing() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void onReleaseToRefresh() {
		// No-op
	}

	@Override
	protected void onReset() {
		headerImage.clearAnimation();
		resetMatrix();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.ic_ptr_rotate;
	}
}
