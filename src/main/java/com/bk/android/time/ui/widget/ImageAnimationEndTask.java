package com.bk.android.time.ui.widget;

/**
 * Fallback that ends the image animation if the listener never fires.
 */
class ImageAnimationEndTask implements Runnable {
    final ImageLoadHelper owner;
    ImageAnimationEndTask(ImageLoadHelper owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.onAnimationEnd(owner.imageAnimation);
    }
}
