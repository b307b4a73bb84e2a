/*
 * Connectivity broadcast receiver for an ImageLoadHelper. Once a network is available, it retries
 * the helper's failed load with the last url and size limits. attachToView registers it and
 * detachFromView unregisters it.
 */
package com.bk.android.time.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bk.android.util.NetworkUtil;

class NetworkChangeReceiver extends BroadcastReceiver {
    final ImageLoadHelper owner;
    NetworkChangeReceiver(ImageLoadHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkAvailable(context) && owner.loadState == ImageLoadHelper.IMAGE_FAILED && !TextUtils.isEmpty(owner.url)) {
            owner.loadUrlWithSize(owner.url, owner.width, owner.height);
        }
    }
}
