/*
 * Shows push messages as notifications through a chain of image downloads. showNotice picks the
 * path by notice type: large downloads the big image and then the small one, small downloads one
 * image, and text goes straight to the icon step. Every path ends in loadIconAndNotify, whose
 * callback calls notifyWithViews to report the display and post the notice after a delay.
 * Downloaded images go into a folder under the app's files directory, in files named by the MD5 of
 * their URL.
 */
package com.bk.android.time.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bk.android.time.app.App;
import com.bk.android.time.entity.PushMsgInfo;
import com.bk.android.time.model.lightweight.PushMsgModel;
import com.bk.android.time.ui.activiy.PushMsgActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.io.File;

public class PushNotifier {

    /**
     * Prefers the application logo, then its icon, then the platform default app icon; it returns
     * 0 only when the package lookup fails.
     */
    public static int getAppIconResId(Context context) {
        int iconResId = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            iconResId = info.applicationInfo.logo;
            if (iconResId == 0) {
                iconResId = info.applicationInfo.icon;
            }
            if (iconResId == 0) {
                iconResId = android.R.mipmap.sym_def_app_icon;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return iconResId;
    }

    /**
     * Builds the intent from InnerAPI.context, not from a caller-supplied context. The push id goes
     * along, for the click report.
     */
    private static Intent createContentIntent(PushMsgInfo msg) {
        return PushMsgActivity.createIntent(InnerAPI.context, msg.getTarget(), msg.getTargetParam()).putExtra("extra_name_push_id", msg.getId());
    }

    /**
     * Creates the folder if needed, but only names the file; the file itself is not created here.
     */
    public static File getPictureFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "CRACK_PICTURE");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void showNotice(Context context, PushMsgInfo info) {
        // Any other notice type, including null, shows nothing, since each comparison calls equals
        // on the constant.
        if ("notice_large".equals(info.getNoticeType())) {
            showLargeNotice(context, info);
        } else if ("notice_small".equals(info.getNoticeType())) {   //小图
            showSmallNotice(context, info);
        } else if ("notice_text".equals(info.getNoticeType())) {    //纯文字
            loadIconAndNotify(context, info, null, null);
        }
    }

    /**
     * The icon cache file is keyed by the MD5 of the icon URL, so a repeated icon URL reuses the
     * same path.
     */
    public static void loadIconAndNotify(Context context, final PushMsgInfo info, final RemoteViews contentView, final RemoteViews bigContentView) {
        File file = getPictureFile(context, Md5Util.md5Of(info.getIconUrl()));
        downloadBitmap(info.getIconUrl(), file.getAbsolutePath(), new DefaultIconCallback(context, info, contentView, bigContentView));
    }

    /**
     * The save path lets the task store the image at the MD5-named file the caller chose.
     */
    public static void downloadBitmap(String url, String file, final BitmapCallback callback) {
        new BitmapDownloadTask().setCallback(callback).setSavePath(file).execute(url);
    }

    /**
     * Uses the same tag and id as NotifyRunnable, so it removes whichever push notice is currently
     * shown.
     */
    public static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel("CRACK_SDK", 100);
    }

    /**
     * The big image URL keys the first download; BigIconCallback then fetches the small image URL.
     */
    public static void showLargeNotice(final Context context, final PushMsgInfo info) {
        File file = getPictureFile(context, Md5Util.md5Of(info.getImageUrl()));
        downloadBitmap(info.getImageUrl(), file.getAbsolutePath(), new BigIconCallback(context, info));
    }

    /**
     * The display is reported before posting. Release builds wait 15 seconds, debug builds post at
     * once. NotifyRunnable takes the expanded view first, then the collapsed one.
     */
    static void notifyWithViews(final Context context, final PushMsgInfo info, final RemoteViews contentView, final RemoteViews bigContentView, final Bitmap bitmap) {
        recordPush(context, info);
        App.getHandler().postDelayed(new NotifyRunnable(context, info, bigContentView, contentView, bitmap), App.getInstance().isDebugBuild() ? 0 : 15000);
    }

    /**
     * Uses the same image URL as the large notice's first stage, so both share a cache file for
     * equal URLs.
     */
    public static void showSmallNotice(final Context context, final PushMsgInfo info) {
        File file = getPictureFile(context, Md5Util.md5Of(info.getImageUrl()));
        downloadBitmap(info.getImageUrl(), file.getAbsolutePath(), new CommonViewBuilder(context, info));
    }

    private static void recordPush(Context context, PushMsgInfo info) {
        new PushMsgModel().reportDisplay(info);
    }

    /**
     * The request code is the current time in milliseconds truncated to int, so intents created at
     * different moments get distinct codes and keep their own extras under FLAG_UPDATE_CURRENT.
     */
    static PendingIntent createPendingIntent(Context context, PushMsgInfo info) {
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                createContentIntent(info), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
