/*
 * Builds the push notification and posts it on the handler's thread after the delay chosen in
 * PushNotifier. Title, text and ticker come from the message, and the app icon resource serves as
 * the small icon. Custom views, when present, replace the standard layout. The notice is posted
 * under a fixed tag and id, so each new notice replaces the previous one.
 */
package com.bk.android.time.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.bk.android.time.entity.PushMsgInfo;

final class NotifyRunnable implements Runnable {

    final Context context;
    final PushMsgInfo info;
    final RemoteViews bigContentView;
    final RemoteViews contentView;
    final Bitmap bitmap;

    NotifyRunnable(Context context, PushMsgInfo info, RemoteViews bigContentView, RemoteViews contentView, Bitmap bitmap) {
        this.context = context;
        this.info = info;
        this.bigContentView = bigContentView;
        this.contentView = contentView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Notification notification = null;
        Notification.Builder b = new Notification.Builder(context)
                .setContentTitle(info.getTitle())
                .setContentText(info.getContent())
                .setTicker(info.getTicker())
                .setAutoCancel(true).setSmallIcon(PushNotifier.getAppIconResId(context));

        // build() exists only from Jelly Bean on; older versions use getNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = b.build();
        } else {
            notification = b.getNotification();
        }
        // The expanded view is attached only on Jelly Bean or later, and only when one was built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && bigContentView != null) {
            notification.bigContentView = bigContentView;
        }
        // A custom collapsed view carries its own click intent on its image. The text-only notice
        // has no view, so it gets a content intent for the whole notification instead.
        if (contentView != null) {
            notification.contentView = contentView;
        } else {
            notification.contentIntent = PushNotifier.createPendingIntent(context, info);
        }
        if (bitmap != null) {
            notification.largeIcon = bitmap;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify("CRACK_SDK", 100, notification);
    }
}
