/*
 * Single callback through which each image download hands over its bitmap, chaining the notice
 * stages.
 */
package com.bk.android.time.util;

import android.graphics.Bitmap;

public interface BitmapCallback {

    public void onBitmapLoaded(Bitmap bitmap);


}
