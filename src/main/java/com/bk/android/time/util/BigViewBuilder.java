/*
 * Second stage of the large-picture notice. It builds an expanded view from the big bitmap its
 * owner loaded and a collapsed view from the small bitmap just loaded. Both views get a click
 * intent that opens the push target. It then passes both views on, so the app icon is fetched
 * before the notice is posted.
 */
package com.bk.android.time.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.lion.belle.R;

class BigViewBuilder implements BitmapCallback {
    final BigIconCallback owner;
    final Bitmap bigIcon;

    BigViewBuilder(BigIconCallback owner, Bitmap bigIcon) {
        this.owner = owner;
        this.bigIcon = bigIcon;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        RemoteViews bigContentView = null;
        // The expanded view is built only on Jelly Bean or later, and only when the big image
        // produced a bitmap; otherwise it stays null and the notice uses the collapsed view alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && bigIcon != null) {
            bigContentView = new RemoteViews(owner.context.getPackageName(), R.layout.layout_lion_crack_sdk_big);
            bigContentView.setImageViewBitmap(R.id.layout_lion_crack_sdk_big_icon, bigIcon);
            bigContentView.setOnClickPendingIntent(R.id.layout_lion_crack_sdk_big_icon, PushNotifier.createPendingIntent(owner.context, owner.info));
        }
        RemoteViews contentView = new RemoteViews(owner.context.getPackageName(), R.layout.layout_lion_crack_sdk_common);
        contentView.setImageViewBitmap(R.id.layout_lion_crack_sdk_common_icon, bitmap);
        contentView.setOnClickPendingIntent(R.id.layout_lion_crack_sdk_common_icon, PushNotifier.createPendingIntent(owner.context, owner.info));
        // loadIconAndNotify downloads the icon next and ends in notifyWithViews.
        PushNotifier.loadIconAndNotify(owner.context, owner.info, contentView, bigContentView);
    }
}
