/*
 * Load callback for each screenshot on the app detail screen. Unless the orientation has already
 * been fixed, each loaded bitmap tells the activity whether the shots are portrait; an image
 * taller than wide counts as portrait, and a square one does not.
 */
package com.bk.android.time.ui.activiy;

import android.graphics.Bitmap;

import com.bk.android.time.ui.widget.BitmapReadyListener;

class BitmapLoadedListener implements BitmapReadyListener{
	
	private final ScreenshotListener parent;

	public BitmapLoadedListener(ScreenshotListener screenshotListener) {
		this.parent = screenshotListener;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		if (bitmap != null) {
			if (!parent.activity.orientationFixed) {
				parent.activity.setPortraitScreenshots(bitmap.getWidth() < bitmap.getHeight());
			}
		}
	}
	
}
