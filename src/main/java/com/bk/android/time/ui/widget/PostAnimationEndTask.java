package com.bk.android.time.ui.widget;

/**
 * Fallback that ends the post animation if the listener never fires.
 */
class PostAnimationEndTask implements Runnable {
    final ImageLoadHelper owner;
    PostAnimationEndTask(ImageLoadHelper owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.onAnimationEnd(owner.postAnimation);
    }

}
