/*
 * Builds the notifications that the update library shows when a download fails and while it runs.
 * The failure notification is built fresh on each call and clears itself when tapped. The progress
 * notification is built once, kept in cachedNotification, and returned again on every later call
 * with only its RemoteViews and content intent rewritten, so repeated progress updates change one
 * object. The two pending intents use the request codes hashCode() and hashCode() + 1, so they
 * stay distinct and one does not overwrite the other.
 */
package com.bk.android.time.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RemoteViews;

import com.bk.android.update.UpdateInfo;
import com.bk.android.update.UpdateNotificationFactory;
import com.lion.belle.R;

/**
 * 更新通知处理类
 */
class UpdateNotifications implements UpdateNotificationFactory {

    /**
     * Null until the first progress call. After that, every progress call from this instance
     * reuses and mutates this same Notification.
     */
    private Notification cachedNotification;

    @Override
    public Notification createDownloadFailNotification(Context context, UpdateInfo updateInfo, Intent intent) {
        // FLAG_UPDATE_CURRENT keeps an existing pending intent with this request code and replaces
        // its extras with those of the new intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String title = context.getString(R.string.update_download_fail_tip);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(context.getString(R.string.update_download_fail_click_tip));
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        return builder.build();
    }

    /**
     * Progress is a percentage of totalCount. For example, dlCount 512 and totalCount 2048 give
     * 512 / 2048 * 100 = 25. A totalCount of 0 or below gives 0 and takes the branch that shows
     * only the downloaded size.
     */
    @Override
    public Notification createDownloadProgressNotification(Context context, UpdateInfo updateInfo, Intent intent,
            long dlCount, long totalCount) {
        // 进度百分比
        int progress = totalCount == 0 || totalCount <= 0 ? 0 : (int) (dlCount * 1.0f / totalCount * 100f);
        RemoteViews view = null;
        if (cachedNotification == null) {
            view = new RemoteViews(context.getPackageName(), R.layout.uniq_update_notification_download_lay);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setTicker(context.getString(R.string.update_client_tip));
            builder.setOngoing(true);
            builder.setContent(view);
            cachedNotification = builder.build();
        } else {
            view = cachedNotification.contentView;
        }
        // The intent is replaced on every call, including calls that reuse the cached
        // notification, so the most recent intent is the one a tap fires.
        cachedNotification.contentIntent = PendingIntent.getActivity(context, hashCode() + 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Known total: show the bar with a maximum of 100 and a title of "downloaded/total", for
        // example "1.0 MB/4.0 MB" inside the update_client_size_tip text.
        if (totalCount > 0) {
            view.setProgressBar(R.id.notification_download_progress, 100, progress, false);
            view.setViewVisibility(R.id.notification_download_progress, View.VISIBLE);
            view.setViewVisibility(R.id.notification_download_content_tv, View.GONE);
            StringBuilder builder = new StringBuilder();
            builder.append(Formatter.formatFileSize(context, dlCount));
            if (totalCount > 0) {
                builder.append("/");
                builder.append(Formatter.formatFileSize(context, totalCount));
            }
            view.setTextViewText(R.id.notification_download_title_tv,
                    context.getString(R.string.update_client_size_tip, builder.toString()));
        } else {
            // Unknown total: hide the bar and show only the formatted byte count downloaded so
            // far.
            view.setViewVisibility(R.id.notification_download_content_tv, View.VISIBLE);
            view.setTextViewText(R.id.notification_download_content_tv, Formatter.formatFileSize(context, dlCount));
            view.setViewVisibility(R.id.notification_download_progress, View.GONE);
            view.setTextViewText(R.id.notification_download_title_tv, context.getString(R.string.update_client_tip));
        }
        return cachedNotification;
    }
}
