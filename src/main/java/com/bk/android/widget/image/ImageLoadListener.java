/*
 * Callbacks for asynchronous image loads: the resulting bitmap, and progress in bytes while
 * downloading.
 */
package com.bk.android.widget.image;

import android.graphics.Bitmap;

/**
 * 图片异步加载的回调
 */
public interface ImageLoadListener {
	void onImageLoaded(Bitmap bitmap, String url, String cacheKey);

	void onLoadProgress(String url, long value, long total);
}
