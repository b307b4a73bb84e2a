package com.bk.android.time.ui.widget;

/**
 * Fallback that ends the text animation if the listener never fires.
 */
class TextAnimationEndTask implements Runnable {
    final ImageLoadHelper owner;
    TextAnimationEndTask(ImageLoadHelper owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.onAnimationEnd(owner.textAnimation);
    }

}
