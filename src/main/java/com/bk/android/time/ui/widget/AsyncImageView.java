/*
 * Shows a network image with a default image while it loads, and hands every setting to an
 * ImageLoadHelper built on this view. Drawing, window attach and window detach go through the
 * helper too. onImageLoaded, from ImageTarget, passes the bitmap to an optional callback. The
 * binding library gets the view's layout attributes from createViewAttribute.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bk.android.time.ui.widget.binding.AsyncImageDefaultImgResAttribute;
import com.bk.android.time.ui.widget.binding.AsyncImageFinishPostAnimationAttribute;
import com.bk.android.time.ui.widget.binding.AsyncImageFinishPreAnimationAttribute;
import com.bk.android.time.ui.widget.binding.AsyncImageNeedBuildThumbAttribute;
import com.bk.android.time.ui.widget.binding.AsyncImageQualityAttribute;
import com.bk.android.time.ui.widget.binding.AsyncImageScaleTypeAttribute;
import com.bk.android.time.ui.widget.binding.AsyncImageUrlAttribute;

import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

/**
 * 网络图片控件：按地址加载图片，加载中显示默认图
 */
public class AsyncImageView extends ImageView implements ImageTarget, IBindableView<AsyncImageView> {
	/**
	 * Given this view as its ImageTarget.
	 */
	private final ImageLoadHelper helper = new ImageLoadHelper(this);
	/**
	 * Null until set; after that, onImageLoaded passes bitmaps to it.
	 */
	private BitmapReadyListener imageLoadedCallback;

	/**
	 * The constructor the layout inflater calls.
	 */
	public AsyncImageView(Context context, AttributeSet attrs) {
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

	public void setOnImageLoadedCallback(BitmapReadyListener callback) {
		imageLoadedCallback = callback;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url, String cacheKey) {
		// With no callback the bitmap goes nowhere; url and cacheKey are not used here.
		if (imageLoadedCallback != null) {
			imageLoadedCallback.onBitmapReady(bitmap);
		}
	}

	@Override
	public void drawImage(Canvas canvas) {
		// ImageView's own drawing; calling onDraw here would go back into the helper.
		super.onDraw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Every draw goes through the helper, with the current width and height.
		helper.drawContent(canvas, getWidth(), getHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The helper is told only after the view's own attach step has run, and the same holds for
		// detach.
		helper.attachToView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		helper.detachFromView(this);
	}

	@Override
	public ViewAttribute<? extends View, ?> createViewAttribute(String attributeId) {
		// Attribute ids come from layout binding, and each one maps to an attribute class tied to
		// this view.
		if (attributeId.equals("defaultImgRes")) {
			return new AsyncImageDefaultImgResAttribute(this, attributeId);
		} else if (attributeId.equals("imageUrl")) {
			return new AsyncImageUrlAttribute(this, attributeId);
		} else if (attributeId.equals("finishPostAnimation")) {
			return new AsyncImageFinishPostAnimationAttribute(this, attributeId);
		} else if (attributeId.equals("finishPreAnimation")) {
			return new AsyncImageFinishPreAnimationAttribute(this, attributeId);
		} else if (attributeId.equals("quality")) {
			return new AsyncImageQualityAttribute(this, attributeId);
		} else if (attributeId.equals("buildThumbUrl")) {
			return new AsyncImageNeedBuildThumbAttribute(this, attributeId);
		} else if (attributeId.equals("scaleType")) {
			return new AsyncImageScaleTypeAttribute(this, attributeId);
		}
		// An unknown id gets null.
		return null;
	}
}
