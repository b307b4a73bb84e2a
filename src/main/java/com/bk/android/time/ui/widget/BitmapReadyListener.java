/*
 * Callback interface whose one method is handed a Bitmap.
 */
package com.bk.android.time.ui.widget;

import android.graphics.Bitmap;

public interface BitmapReadyListener{
    void onBitmapReady(Bitmap resource);
	
}
