/*
 * Opens the photo picker and turns the chosen picture into a data request. onActivityResult takes
 * the first selected image's local path and wraps it in a BaseDataSource whose data is that path.
 * It keeps the source's request key and loads the source, so listeners can tell its result apart
 * with isImageRequest. BitmapInfo is the picture record the picker hands back.
 */
package com.bk.android.time.model.lightweight;

import android.app.Activity;
import android.content.Intent;

import com.bk.android.time.model.BaseDataSource;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.ui.photo.ImageHandler;
import com.bk.android.time.ui.photo.PhotoSelectActivity;

import java.io.Serializable;
import java.util.Iterator;

/**
 * 添加图片：打开图片选择页；选好的图片作为一次图片请求的结果（图片的本地路径）交给监听者
 */
public class AddImgModel extends BaseModel {
	private static final int REQUEST_CODE_PICK_IMAGE = 1001;

	private final boolean isSingle;
	private String imageRequestKey;

	/**
	 * @param isSingle 只选一张（如头像）
	 */
	public AddImgModel(boolean isSingle) {
		this.isSingle = isSingle;
	}

	public void showImagePicker(Activity activity) {
		ImageHandler imageHandler = ImageHandler.create(isSingle ? 1 : -1, false);
		// This request code is what onActivityResult checks to know that a result belongs to the
		// picker.
		activity.startActivityForResult(PhotoSelectActivity.createIntent(activity, imageHandler),
				REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * @return false for a result that is not the picker's
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_PICK_IMAGE) {
			return false;
		}
		// Any result carrying the picker's code returns true, even when it was cancelled or has no
		// data; in those cases nothing loads.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Iterator<BitmapInfo> picked = PhotoSelectActivity.getImageHandler(data).getSelectedImages().values()
					.iterator();
			if (picked.hasNext()) {
				// Only the first image the iterator yields is used, and further selections are
				// ignored.
				final String path = picked.next().mPath;
				BaseDataSource source = new BaseDataSource(this) {
					@Override
					public Object getData() {
						return path;
					}
				};
				// The key is stored before loading so that it is already set when the result
				// arrives, even if loadFromSource delivers it at once.
				imageRequestKey = source.getRequestKey();
				loadFromSource(source);
			}
		}
		return true;
	}

	public boolean isImageRequest(String key) {
		// Before any pick the stored key is null, so this returns false; the key passed in must
		// not be null.
		return key.equals(imageRequestKey);
	}

	/**
	 * 一张图片：地址（本地路径或网址）与宽高（未知时为0）；相册里的还有修改时间，视频有时长
	 */
	public static class BitmapInfo implements Serializable {
		private static final long serialVersionUID = 6470409251186379613L;

		/** 选中时的键，即地址 */
		public String mId;
		public String mPath;
		public int mWidth;
		public int mHeight;
		/** 毫秒 */
		public long mLastModified;
		/** 视频的时长（毫秒），图片为0 */
		public long mDuration;
		public boolean isUpload;

		public BitmapInfo(String path, int width, int height) {
			mId = path;
			mPath = path;
			mWidth = width;
			mHeight = height;
		}

		public boolean isVideo() {
			return mDuration > 0;
		}

		@Override
		public boolean equals(Object o) {
			// Equality and hash rest on mPath alone. An info with a null path equals nothing, not
			// even itself, and hashes to 0.
			return o instanceof BitmapInfo && mPath != null && mPath.equals(((BitmapInfo) o).mPath);
		}

		@Override
		public int hashCode() {
			return mPath == null ? 0 : mPath.hashCode();
		}
	}
}
