/*
 * Bindable photo view that plugs an AsyncPhotoView into the binding framework and a paging
 * container. createViewAttribute turns eight XML attribute names into attribute objects bound to
 * this view. canScroll tells a pager whether a horizontal drag belongs to the photo rather than a
 * page turn, and onHide drops any zoom when the page leaves view.
 */
package com.bk.android.time.ui.widget.binding;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bk.android.time.ui.widget.AsyncPhotoView;
import com.bk.android.ui.widget.ScrollableView;
import com.bk.android.ui.widget.viewpager.LazyPage;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class BAsyncPhotoView extends AsyncPhotoView implements ScrollableView, LazyPage,
		IBindableView<BAsyncPhotoView> {

	public BAsyncPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Claims the drag only when y lies within this view's vertical span and the displayed image
	 * still runs past the edge the drag would reveal. For dx > 0 the left edge must be off-screen
	 * (left < 0); otherwise the right edge must pass the view width. E.g. width 400, image right
	 * at 520 and dx = -10 gives true, while right at 400 gives false.
	 */
	@Override
	public boolean canScroll(View pager, int dx, int dy, int x, int y) {
		if (getTop() <= y && getBottom() >= y) {
			RectF displayRect = getDisplayRect();
			if (dx > 0 ? displayRect.left < 0 : displayRect.right > (getRight() - getLeft())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {
		setScale(1);
	}

	@Override
	public void release() {

	}

	@Override
	public boolean isSuspended() {
		return false;
	}

	@Override
	public void setLifeCycleEnabled(boolean enabled) {

	}

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(
			String attributeId) {
		if (attributeId.equals("defaultImgRes")) {
			return new BAsyncPhotoDefaultImgResAttribute(this, attributeId);
		} else if (attributeId.equals("imageUrl")) {
			return new BAsyncPhotoUrlAttribute(this, attributeId);
		} else if (attributeId.equals("zoomable")) {
			return new BAsyncPhotoZoomableAttribute(this, attributeId);
		} else if (attributeId.equals("finishPostAnimation")) {
			return new BAsyncPhotoFinishPostAnimationAttribute(this, attributeId);
		} else if (attributeId.equals("finishPreAnimation")) {
			return new BAsyncPhotoFinishPreAnimationAttribute(this, attributeId);
		} else if (attributeId.equals("quality")) {
			return new AsyncPhotoQualityAttribute(this, attributeId);
		} else if (attributeId.equals("buildThumbUrl")) {
			return new BAsyncPhotoNeedBuildThumbAttribute(this, attributeId);
		} else if (attributeId.equals("onPhotoTap")) {
			return new PhotoTapCommandAttribute(this, attributeId);
		}
		// Any name other than the eight above yields null.
		return null;
	}

}
