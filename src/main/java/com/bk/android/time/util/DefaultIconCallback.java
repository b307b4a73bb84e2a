package com.bk.android.time.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.bk.android.time.entity.PushMsgInfo;

/**
 * Last download step for every notice type. A failed icon falls back to the app icon. If decoding
 * that also fails, the notification has no large icon.
 */
final class DefaultIconCallback implements BitmapCallback {
    final Context context;
    final PushMsgInfo info;
    final RemoteViews views;
    final RemoteViews views1;

    DefaultIconCallback(Context context, PushMsgInfo info, RemoteViews views, RemoteViews views1) {
        this.context = context;
        this.info = info;
        this.views = views;
        this.views1 = views1;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), PushNotifier.getAppIconResId(context));
            } catch (Exception e) {
            }
        }
        PushNotifier.notifyWithViews(context, info, views, views1, bitmap);
    }
}
