/*
 * Runnable posted by updateProgress. It copies one progress sample into the helper and invalidates
 * the target, so drawProgress repaints with the new sample on the handler's thread.
 */
package com.bk.android.time.ui.widget;

class ProgressUpdateTask implements Runnable {
    final ImageLoadHelper owner;
    final long progress;
    final long total;
    ProgressUpdateTask(ImageLoadHelper owner, long progress, long total) {
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }
    @Override
    public void run() {
        owner.progressValue = progress;
        owner.progressTotal = total;
        owner.target.invalidate();
    }
}
