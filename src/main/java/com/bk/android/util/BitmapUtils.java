/*
 * Shrinks an image file by a power-of-two sample size, decodes it in a shared pixel format, and
 * writes it out as JPEG at the given quality.
 */
package com.bk.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {
	/**
	 * Shared by every compress call; RGB_565 takes two bytes a pixel and has no alpha channel.
	 */
	private static Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

	/**
	 * 解码时使用的像素格式
	 */
	public static void setBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	/**
	 * 将图片缩小（按 2 的倍数，不小于给定宽高；宽高为 0 时不缩小）后以 JPEG 写入目标文件
	 * @return 是否成功
	 */
	public static boolean compress(String source, String target, int width, int height, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode fills only options.outWidth and outHeight and returns no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(source, options);
		int sampleSize = 1;
		// Doubles while one more halving still leaves both sides at least the target: a 4000x3000
		// source with target 1000x700 goes to 2, then to 4 (1000x750), and stops because 8 would
		// give 500x375.
		while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options = ImageUtils.createOptions(sampleSize);
		options.inPreferredConfig = bitmapConfig;
		Bitmap bitmap = BitmapFactory.decodeFile(source, options);
		// A missing or unreadable source decodes to null.
		if (bitmap == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(target);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		} finally {
			// Recycling in finally frees the pixels whether the write succeeded, returned false or
			// threw.
			bitmap.recycle();
		}
	}
}
