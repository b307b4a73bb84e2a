/*
 * Shared image cache on BaseImageCache that turns a URL or path into a Bitmap and keys cached
 * files by path. loadBitmap picks a loader from the URI scheme, and getCacheKey adds a local
 * file's modification time so an edited file gets a fresh key. A GIF source whose local file
 * exists gets a blank bitmap of the same size.
 */
package com.bk.android.time.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bk.android.time.app.App;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.util.FileUtils;
import com.bk.android.widget.image.ImageLoadListener;
import com.bk.android.util.ImageUtils;
import com.bk.android.widget.image.BaseImageCache;

import java.io.File;
import java.io.IOException;

public class TimeImageCache extends BaseImageCache{
	private static TimeImageCache instance;
	private TimeImageCache(){}
	public static TimeImageCache getInstance(){
		if(instance == null){
			instance = new TimeImageCache();
		}
		return instance;
	}
	
	@Override
	public String getCacheType() {
		return "3";
	}

	@Override
	public Bitmap loadImage(String cacheKey, String localPath, String sourcePath, int scollState) {
		// GIF 只生成同尺寸的占位图
		if (sourcePath != null && sourcePath.lastIndexOf(".gif") != -1 && FileUtils.isFileExists(localPath)) {
			// A null size falls back to 1×1, since indexing null would throw and createBitmap
			// needs positive sizes; any ".gif" in the source path counts as a GIF.
			int[] imageSize = ImageUtils.getImageSize(localPath);
			if(imageSize == null){
				imageSize = new int[]{1,1};
			}
			return Bitmap.createBitmap(imageSize[0], imageSize[1], Bitmap.Config.ARGB_4444);
		}
		return super.loadImage(cacheKey, localPath, sourcePath, scollState);
	}
	/**
	 * 加载Bitmap
	 */
	public Bitmap loadBitmap(String url) {
		return loadBitmap(url, 1);
	}
	
	/**
	 * 加载Bitmap
	 */
	public Bitmap loadBitmap(String url, int scollState) {
		Bitmap bitmap = null;
		try {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				String scheme = uri.getScheme();
				if ("http".equals(scheme)) {
					String key = getUrlCacheKey(url);
					// The cached bitmap under the source key is tried first; only a miss loads and
					// caches under the key from getUrlCacheKey.
					String localPath = getSourceKey(url);
					bitmap = getCachedBitmap(localPath);
					if(bitmap == null){
						bitmap = loadAndCacheBitmap(key, url, scollState);
					}
				} else if ("android.resource".equals(scheme) || "content".equals(scheme)) {
					// Resource and content URIs are decoded through the app's resources, not as
					// file paths.
					bitmap = ImageUtils.decodeUri(App.getInstance()
							.getResources(), uri, ImageUtils
							.createOptions(2));
				} else {
					if ("file".equals(scheme)) {
						// A file URI is cut to its path; other strings are decoded as given, and
						// an IOException gives null.
						url = uri.getPath();
					}
					bitmap = ImageUtils.decodeFile(url, scollState);
				}
			}
		} catch (IOException e) {
			bitmap = null;
		}
		return bitmap;
	}
	
	@Override
	public String getCacheKey(String cacheKey, String sourcePath) {
		if (imgCacheDir == null) {
			imgCacheDir = AppCacheDirs.getImgCacheDir();
		}
		try {
			if (!TextUtils.isEmpty(sourcePath)) {
				Uri uri = Uri.parse(sourcePath);
				// 本地文件的键带上修改时间
				if (sourcePath.startsWith("file")
						|| TextUtils.isEmpty(uri.getScheme())) {
					if (uri.getPath() != null) {
						File file = new File(uri.getPath());
						if (file.exists()) {
							cacheKey = cacheKey + "_"
									+ file.lastModified();
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return imgCacheDir + cacheKey;
	}

	public String getCacheKeyWithSuffix(String sourcePath, boolean isMp4) {
		// The suffix is appended without a dot, so "k" becomes "kmp4".
		return getCacheKey(getSourceKey(sourcePath), sourcePath)
				+ (isMp4 ? "mp4" : "");
	}

	public String getUrlCacheKey(String sourcePath){
		return getCacheKeyWithSuffix(sourcePath, false);
	}
	
	/**
	 * 异步加载图片
	 */
	@Override
	public void loadImageAsync(String cacheKey, String localPath,
			String sourcePath, int requiredWidth,ImageLoadListener l) {
		super.loadImageAsync(cacheKey, localPath, sourcePath, requiredWidth, l);
	}

	
	private String imgCacheDir;
	private String thumbCacheDir;
	@Override
	public String getCacheDir() {
		if (thumbCacheDir != null) {
			return thumbCacheDir;
		}
		// Computed once and kept; it differs from imgCacheDir, which getCacheKey uses.
		return thumbCacheDir = AppCacheDirs.getRootPath() + "ImgCacheThumb";
	}
}
