/*
 * Wraps BitmapFactory for reading image dimensions without decoding pixels, building options that
 * carry a sample size, and decoding files and content URIs. BitmapUtils uses createOptions for its
 * second decode.
 */
package com.bk.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bk.android.app.BaseApp;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码相关方法
 */
public class ImageUtils {

	/**
	 * 读取图片宽高而不解码像素
	 * @return {宽, 高}；不是图片时为 null
	 */
	public static int[] getImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A bounds-only decode that fails leaves no positive size, so <= 0 treats unreadable files
		// and zero-sized images alike.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	public static BitmapFactory.Options createOptions(int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// BitmapFactory treats values of 1 or less as 1, and the decoder works with powers of two.
		options.inSampleSize = sampleSize;
		return options;
	}

	/**
	 * 解码 content:// 或 android.resource:// 图片
	 */
	public static Bitmap decodeUri(Resources res, Uri uri, BitmapFactory.Options options)
			throws IOException {
		// The stream is opened through the application-wide context, so callers only pass
		// Resources.
		InputStream in = BaseApp.getAppContext().getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeResourceStream(res, null, in, null, options);
		} finally {
			// Closed in finally so the stream is released even when decoding throws.
			in.close();
		}
	}

	/**
	 * 解码本地图片，sampleSize 为缩小倍数（小于 2 时原图）
	 */
	public static Bitmap decodeFile(String path, int sampleSize) {
		return BitmapFactory.decodeFile(path, createOptions(sampleSize));
	}
}
