/*
 * Bound service for image compression. Each bind starts a CompressServiceStarter with the bind
 * intent and returns the single binder. compressImage reads source, target, targetW, targetH and
 * quality from the intent extras, with 0 for missing numbers. It broadcasts a finish action after
 * BitmapUtils.compress returns.
 */
package com.bk.android.time.util;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.bk.android.util.BitmapUtils;

public class ImageCompressService extends Service {
    private LocalBinder binder = new LocalBinder();

    final void compressImage(Intent intent) {
        // Sets the BitmapUtils config to ARGB_8888 before every compression.
        BitmapUtils.setBitmapConfig(Bitmap.Config.ARGB_8888);
        BitmapUtils.compress(intent.getStringExtra("source"), intent.getStringExtra("target"),
                intent.getIntExtra("targetW", 0), intent.getIntExtra("targetH", 0), intent.getIntExtra("quality", 0));
        sendBroadcast(new Intent("ACTION_COMPRESS_IMAGE_FINISH_IMAGE_COMPRESS_SERVICE"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new starter runs on every bind, using that bind's intent.
        new CompressServiceStarter(this, intent).start();
        return binder;
    }
}
