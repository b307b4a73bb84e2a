/*
 * Surface that ImageLoadHelper drives. It receives drawables, animations and invalidations,
 * reports its visibility, draws its own image on request and hears of each accepted load result.
 */
package com.bk.android.time.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

public interface ImageTarget{
    void onImageLoaded(Bitmap bitmap, String url, String cacheKey) ;
    void startAnimation(Animation anim);
    void clearAnimation();
    void setAnimation(Animation anim);
    void setImageDrawable(Drawable dr);
    void drawImage(Canvas canvas);
    void invalidate();
    int getVisibility();
}
