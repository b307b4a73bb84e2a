/*
 * Zoomable page for a large image. It uses the same ImageLoadHelper wiring as AsyncImageView,
 * built on PhotoView, but has no binding attributes and no loaded-image callback.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;

import uk.co.senab.photoview.PhotoView;

/**
 * 可缩放的网络图片控件：大图浏览的一页
 */
public class AsyncPhotoView extends PhotoView implements ImageTarget {
	private final ImageLoadHelper helper = new ImageLoadHelper(this);

	public AsyncPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultImgRes(int resId) {
		helper.setPlaceholderRes(resId);
	}

	public void setImageUrl(String url) {
		helper.loadUrl(url);
	}

	public void setImageInfo(SizedImageUrl info) {
		helper.loadImageSpec(info);
	}

	/**
	 * 图片显示前播放的动画
	 */
	public void setFinishPreAnimation(int resId) {
		helper.setPreAnimationRes(resId);
	}

	public void setFinishPreAnimation(Animation animation) {
		helper.setPreAnimation(animation);
	}

	/**
	 * 图片显示后播放的动画
	 */
	public void setFinishPostAnimation(int resId) {
		helper.setPostAnimationRes(resId);
	}

	public void setFinishPostAnimation(Animation animation) {
		helper.setPostAnimation(animation);
	}

	public void setNeedBuildThumbUrl(boolean need) {
		helper.setResolveEnabled(need);
	}

	public void setQuality(int quality) {
		helper.setDisplayMode(quality);
	}

	/**
	 * Loaded bitmaps are not reported anywhere; the method is here to satisfy ImageTarget.
	 */
	@Override
	public void onImageLoaded(Bitmap bitmap, String url, String cacheKey) {
	}

	@Override
	public void drawImage(Canvas canvas) {
		// PhotoView's drawing, so the helper's drawing does not have to go through onDraw again.
		super.onDraw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Every draw goes through the helper, with the current size.
		helper.drawContent(canvas, getWidth(), getHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The helper hears of attach and detach after PhotoView has handled them.
		helper.attachToView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		helper.detachFromView(this);
	}
}
