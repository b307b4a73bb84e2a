/*
 * Delivers TimeImageCache results to one ImageLoadHelper, which it holds only weakly. A bitmap is
 * accepted only when its cache key equals the helper's current url key or its base-url key, so
 * results for a url the helper has since replaced are dropped. An accepted result updates the load
 * state, shows the bitmap and clears the progress overlay.
 */
package com.bk.android.time.ui.widget;

import android.graphics.Bitmap;

import com.bk.android.util.Logger;

import java.lang.ref.WeakReference;

class ImageLoadCallback implements com.bk.android.widget.image.ImageLoadListener {
    private WeakReference<ImageLoadHelper> ownerRef;

    ImageLoadCallback(ImageLoadHelper owner) {
        ownerRef = new WeakReference<ImageLoadHelper>(owner);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url, String cacheKey) {
        // The helper may already have been collected, in which case the result is ignored.
        final ImageLoadHelper owner = ownerRef.get();
        // url is dereferenced here, so this callback expects a non-null url.
        Logger.verbose("BaseImageLoader", "url=" + url.hashCode() + " imageLoaded");
        if (owner != null && cacheKey != null
                && (cacheKey.equals(owner.getUrlCacheKey()) || cacheKey.equals(owner.getBaseUrlCacheKey()))) {
            Logger.debug("BaseImageLoader", "url=" + url.hashCode() + " showImage=" + bitmap);
            if (bitmap != null) {
                if (cacheKey.equals(owner.getBaseUrlCacheKey())) {
                    // A base-url match sets IMAGE_CACHING, which becomes IMAGE_CACHED once the
                    // bitmap is shown.
                    owner.loadState = ImageLoadHelper.IMAGE_CACHING;
                }
                owner.showPendingBitmap(bitmap);
            } else {
                // IMAGE_FAILED allows the same url to be retried, including by
                // NetworkChangeReceiver.
                owner.loadState = ImageLoadHelper.IMAGE_FAILED;
            }
            // The target hears of every accepted result, including a null bitmap.
            owner.target.onImageLoaded(bitmap, url, cacheKey);
            // A total of zero makes drawProgress skip the overlay.
            owner.updateProgress(0, 0);
        }

    }

    @Override
    public void onLoadProgress(String url, long value, long total) {
        final ImageLoadHelper owner = ownerRef.get();
        // Progress is matched on the raw url rather than on a cache key.
        if (owner != null && url != null && url.equals(owner.url)) {
            owner.updateProgress(value, total);
        }
    }
}
