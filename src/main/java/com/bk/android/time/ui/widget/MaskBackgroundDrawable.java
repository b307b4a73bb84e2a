/*
 * Drawable that fills a rectangle with the host layout's mask paint while the host is visible.
 */
package com.bk.android.time.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 遮罩背景Drawable
 */
public class MaskBackgroundDrawable extends Drawable {
	final MainRootLayout host;
	public MaskBackgroundDrawable(MainRootLayout host){
		this.host = host;
	}
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		if(bounds!=null && host.getVisibility() == View.VISIBLE){
			int l = bounds.left;
			int r = bounds.right;
			// Once the host has a width, the rectangle starts at the negated slide offset and
			// spans the host's width; with offset 200 and width 1080 it covers -200 to 880.
			if(host.getWidth()>0){
				//设置全屏宽
				l = -host.slideState.getOffsetX();
				r = l + host.getWidth();
			}
			canvas.drawRect(l, bounds.top,r, bounds.bottom,host.maskPaint);
		}
	}
	@Override
	public void setAlpha(int alpha) {
		//无须实现
	}
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		//无须实现
	}
	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
