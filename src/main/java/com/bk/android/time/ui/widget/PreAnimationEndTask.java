package com.bk.android.time.ui.widget;

/**
 * Fallback that ends the pre animation if the listener never fires.
 */
class PreAnimationEndTask implements Runnable {
    final ImageLoadHelper owner;
    PreAnimationEndTask(ImageLoadHelper owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.onAnimationEnd(owner.preAnimation);
    }
}
