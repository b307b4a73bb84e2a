/*
 * Last download stage shared by every notice type. It receives the icon bitmap, falls back to
 * decoding the app's own icon resource when the download produced none, and hands the views and
 * icon to notifyWithViews.
 */
package com.bk.android.time.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.bk.android.time.entity.PushMsgInfo;

final class DefaultIconCallback implements BitmapCallback {
    final Context context;
    final PushMsgInfo info;
    final RemoteViews contentView;
    final RemoteViews bigContentView;

    DefaultIconCallback(Context context, PushMsgInfo info, RemoteViews contentView, RemoteViews bigContentView) {
        this.context = context;
        this.info = info;
        this.contentView = contentView;
        this.bigContentView = bigContentView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // If decoding the fallback also fails, bitmap stays null and the notice is posted without
        // a large icon.
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), PushNotifier.getAppIconResId(context));
            } catch (Exception e) {
            }
        }
        PushNotifier.notifyWithViews(context, info, contentView, bigContentView, bitmap);
    }
}
