/*
 * Deferred load that ImageLoadHelper posts while scrolling is fast. It does nothing once a newer
 * url has replaced pendingUrl. Otherwise it loads as soon as scrollSpeed drops below a fifth of
 * scrollThreshold (for example, under 16 pixels at a threshold of 80). While the speed stays
 * higher, it reposts itself after half of scrollDelay.
 */
package com.bk.android.time.ui.widget;

import com.bk.android.time.app.App;

class DelayedLoadTask implements Runnable {
    final ImageLoadHelper owner;
    final String url;
    final int width;
    final int height;
    DelayedLoadTask(ImageLoadHelper owner, String imageUrl, int width, int height) {
        this.owner = owner;
        this.url = imageUrl;
        this.width = width;
        this.height = height;
    }
    @Override
    public void run() {
        if(url.equals(owner.pendingUrl)){
            if (owner.scrollSpeed < owner.scrollThreshold / 5) {
                owner.loadImage(url, width, height);
                owner.pendingUrl = null;
                owner.pendingLoadTask = null;
            } else {
                App.getHandler().postDelayed(this, owner.scrollDelay / 2);
            }
        }
    }
}
