/*
 * Small-picture notice stage. It puts the loaded image into the collapsed layout, attaches a click
 * intent that opens the push target, and passes the view on to fetch the icon and post, with no
 * expanded view.
 */
package com.bk.android.time.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bk.android.time.entity.PushMsgInfo;
import com.lion.belle.R;

final class CommonViewBuilder implements BitmapCallback {
    final Context context;
    final PushMsgInfo info;

    CommonViewBuilder(Context context, PushMsgInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_lion_crack_sdk_common);
        contentView.setImageViewBitmap(R.id.layout_lion_crack_sdk_common_icon, bitmap);
        contentView.setOnClickPendingIntent(R.id.layout_lion_crack_sdk_common_icon, PushNotifier.createPendingIntent(context, info));
        // A null expanded view means only the collapsed layout is shown.
        PushNotifier.loadIconAndNotify(context, info, contentView, null);
    }
}
