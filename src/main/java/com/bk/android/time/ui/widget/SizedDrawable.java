/*
 * Wraps a drawable and reports the size from its ImageInfo as its intrinsic and minimum size
 * whenever that size is positive, falling back to the wrapped drawable otherwise. ImageLoadHelper
 * swaps the content through setDrawable, so the target keeps a single drawable object. drawn
 * records whether the current content has been drawn.
 */
package com.bk.android.time.ui.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class SizedDrawable extends DrawableWrapper {
    private com.bk.android.widget.image.ImageInfo spec;
    private boolean drawn;
    final ImageLoadHelper owner;
    public SizedDrawable(ImageLoadHelper owner, Drawable dr, com.bk.android.widget.image.ImageInfo spec) {
        super(dr);
        this.owner = owner;
        this.spec = spec;
        drawn = false;
    }
    @Override
    public void setDrawable(Drawable dr) {
        super.setDrawable(dr);
        drawn = false;
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawn = true;
    }
    @Override
    public int getIntrinsicHeight() {
        // For example, spec.height 0 with a ColorDrawable inside gives -1, that drawable's own
        // height.
        return spec.height > 0 ? spec.height : super.getIntrinsicHeight();
    }
    @Override
    public int getIntrinsicWidth() {
        return spec.width > 0 ? spec.width : super.getIntrinsicWidth();
    }
    @Override
    public int getMinimumHeight() {
        return spec.height > 0 ? spec.height : super.getMinimumHeight();
    }
    @Override
    public int getMinimumWidth() {
        return spec.width > 0 ? spec.width : super.getMinimumWidth();
    }
}
