package com.bk.android.time.model.lightweight;

import java.io.Serializable;

/**
 * 图片选择：所选图片的信息 (BitmapInfo)
 */
public class AddImgModel {

	/**
	 * 一张图片：地址（本地路径或网址）与宽高（未知时为0）
	 */
	public static class BitmapInfo implements Serializable {
		private static final long serialVersionUID = 6470409251186379613L;

		public String mPath;
		public int mWidth;
		public int mHeight;

		public BitmapInfo(String path, int width, int height) {
			mPath = path;
			mWidth = width;
			mHeight = height;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof BitmapInfo && mPath != null && mPath.equals(((BitmapInfo) o).mPath);
		}

		@Override
		public int hashCode() {
			return mPath == null ? 0 : mPath.hashCode();
		}
	}
}
