package com.bk.android.widget.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import com.bk.android.app.BaseApp;
import com.bk.android.task.BackgroundTask;
import com.bk.android.time.util.Md5Util;
import com.bk.android.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片缓存：下载的原图存在 getCacheKey 给出的路径，解码后的 Bitmap 按键留在内存中。
 * 已缓存的地址再次加载时不再请求网络。
 */
public abstract class BaseImageCache {
	// An eighth of the heap, counted in bytes.
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public abstract String getCacheType();

	/**
	 * @return the local file path of the source under the key
	 */
	public abstract String getCacheKey(String sourceKey, String sourcePath);

	/**
	 * Overridden by TimeImageCache; nothing in the app reads it.
	 */
	public abstract String getCacheDir();

	public String getNormalizedUrl(String url) {
		return url == null ? "" : url.trim();
	}

	/**
	 * 缓存文件名：地址的 MD5
	 */
	public String getSourceKey(String url) {
		return Md5Util.md5Of(getNormalizedUrl(url));
	}

	/**
	 * The url without the CDN's processing suffix after the last '@' ("a.jpg@200w" gives "a.jpg").
	 */
	public String getBaseUrl(String url) {
		if (url == null || url.lastIndexOf('@') <= url.lastIndexOf('/')) {
			return url;
		}
		return url.substring(0, url.lastIndexOf('@'));
	}

	/**
	 * The CDN's thumbnail form cannot be read from the app, so the url is kept as it is.
	 */
	public String buildThumbUrl(String url, int displayMode) {
		return url;
	}

	public String getSizedCacheKey(String key, int displayMode) {
		return key + "_" + displayMode;
	}

	public Bitmap getCachedBitmap(String key) {
		return memoryCache.get(key);
	}

	/**
	 * 读取本地文件，没有时先下载；sampleSize 为解码的缩小倍数
	 */
	public Bitmap loadImage(String cacheKey, String localPath, String sourcePath, int sampleSize) {
		if (!new File(localPath).isFile()) {
			Uri uri = Uri.parse(sourcePath);
			if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
				return ImageUtils.decodeFile(uri.getPath(), sampleSize);
			}
			download(sourcePath, localPath, null);
		}
		return ImageUtils.decodeFile(localPath, sampleSize);
	}

	public Bitmap loadAndCacheBitmap(String localPath, String url, int sampleSize) {
		Bitmap bitmap = loadImage(getSourceKey(url), localPath, url, sampleSize);
		if (bitmap != null) {
			memoryCache.put(getSourceKey(url), bitmap);
		}
		return bitmap;
	}

	/**
	 * 异步加载图片：内存中已有时直接返回，否则在后台加载后回调
	 */
	public ImageInfo loadImageAsync(String url, ImageLoadListener l, int displayMode, int width, int height) {
		String cacheKey = getSizedCacheKey(getNormalizedUrl(url), displayMode);
		Bitmap bitmap = getCachedBitmap(cacheKey);
		if (bitmap == null) {
			loadImageAsync(cacheKey, getCacheKey(getSourceKey(url), url), url, width, l);
			return null;
		}
		ImageInfo info = new ImageInfo();
		info.width = width;
		info.height = height;
		info.bitmap = bitmap;
		return info;
	}

	/**
	 * The result, null on failure, is handed to the listener on the main thread. A required width
	 * above 0 decodes at the largest power-of-two reduction still that wide.
	 */
	public void loadImageAsync(final String cacheKey, final String localPath,
			final String sourcePath, final int requiredWidth, final ImageLoadListener l) {
		new BackgroundTask() {
			@Override
			public void doInBackground() {
				if (!new File(localPath).isFile() && sourcePath.startsWith("http")) {
					download(sourcePath, localPath, l);
				}
				int[] size = requiredWidth > 0 ? ImageUtils.getImageSize(localPath) : null;
				final Bitmap bitmap = loadImage(cacheKey, localPath, sourcePath,
						size == null ? 1 : size[0] / requiredWidth);
				if (bitmap != null) {
					memoryCache.put(cacheKey, bitmap);
				}
				BaseApp.getHandler().post(new Runnable() {
					@Override
					public void run() {
						l.onImageLoaded(bitmap, sourcePath, cacheKey);
					}
				});
			}
		}.start();
	}

	/**
	 * Written to a temporary file first, so a broken download never stands as the image.
	 */
	private void download(String url, String localPath, ImageLoadListener l) {
		File file = new File(localPath);
		File temp = null;
		try {
			// One temporary file a download, so two loads of one url never write into each other.
			temp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					if (l != null) {
						l.onLoadProgress(url, done, total);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			temp.renameTo(file);
		} catch (IOException e) {
			if (temp != null) {
				temp.delete();
			}
		}
	}
}
