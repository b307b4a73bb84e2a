/*
 * A network image view that can clip its drawing to a circle before the image is drawn.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 网络图片控件，可裁成圆形显示（如评论的头像）
 */
public class QuickImageView extends AsyncImageView {
	private final Path clipPath = new Path();
	private boolean circle;

	public QuickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (circle) {
			// The path is reused on every draw, so it is reset before the new circle is added.
			clipPath.reset();
			// The circle is centred on the view, and its radius is half the shorter side. For
			// example, a 100×80 view gets a radius of 40.
			clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
}
