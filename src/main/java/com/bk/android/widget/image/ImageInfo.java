/*
 * Holds the requested width and height of a load and, when it was already in memory, its bitmap.
 */
package com.bk.android.widget.image;

import android.graphics.Bitmap;

/**
 * 加载结果：尺寸，以及已在缓存中时的 Bitmap
 */
public class ImageInfo {
	public int width;
	public int height;
	public Bitmap bitmap;
}
