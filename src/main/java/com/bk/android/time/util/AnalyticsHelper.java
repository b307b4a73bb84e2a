/*
 * Forwards the distribution channel and activity lifecycle events to the two analytics agents,
 * MobclickAgent and TCAgent. Both agents receive each resume and each pause.
 */
package com.bk.android.time.util;

import android.app.Activity;
import android.content.Context;

import com.bk.android.util.DeviceInfo;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {

    public static void setChannel(Context context) {
        AnalyticsConfig.setChannel(DeviceInfo.getChannel(context));

    }

    /**
     * Meant to be paired with onActivityPause, so both agents see a matching resume and pause for
     * every activity.
     */
    public static void onActivityResume(Activity activity) {
        MobclickAgent.onResume(activity);
        TCAgent.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
        TCAgent.onPause(activity);
    }
}
