package com.bk.android.time.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image to its save path, or reuses the file already there, and hands the decoded
 * bitmap to the callback on the main thread. A failed download or decode gives null.
 */
public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
    private BitmapCallback callback;
    private String savePath;

    public BitmapDownloadTask setCallback(BitmapCallback callback) {
        this.callback = callback;
        return this;
    }

    public BitmapDownloadTask setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        File file = new File(savePath);
        try {
            if (!file.isFile()) {
                // Written to a temporary file first, so a broken download never stands as the image.
                File temp = new File(savePath + ".tmp");
                InputStream in = new URL(urls[0]).openStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                temp.renameTo(file);
            }
            return BitmapFactory.decodeFile(savePath);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
