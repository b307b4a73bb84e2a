/*
 * First stage of the large-picture notice. Once the big image has loaded, it downloads the small
 * image into a cache file named by that URL's MD5, then hands both bitmaps on to BigViewBuilder.
 */
package com.bk.android.time.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bk.android.time.entity.PushMsgInfo;

import java.io.File;

final class BigIconCallback implements BitmapCallback {

    final Context context;
    final PushMsgInfo info;

    BigIconCallback(Context context, PushMsgInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The file name is the hex MD5 of the small image URL, so repeated pushes with the same
        // URL reuse the same path.
        File file = PushNotifier.getPictureFile(context, Md5Util.md5Of(info.getSmallImageUrl()));
        // The big bitmap travels inside the builder; the small one arrives later as the builder's
        // callback argument.
        PushNotifier.downloadBitmap(info.getSmallImageUrl(), file.getAbsolutePath(), new BigViewBuilder(this, bitmap));
    }
}
