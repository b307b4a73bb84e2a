/*
 * Static entry points that build and start the app's screens, so a caller needs only a Context and
 * the data the screen expects. Most methods hand off to the target activity's own start helper,
 * and the rest build an explicit Intent here. The main screen and the welcome screen carry a list
 * of pending intents under the extra "EXTRA_INTENT_ARR". The welcome screen's launch task hands
 * these on one at a time and opens the main screen when none are left.
 */
package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bk.android.time.entity.Category;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.integral.appinstall.AppInfo;

import java.util.ArrayList;

public class ActivityNavigator {

    public static void openAbout(Context context) {
        Intent i = new Intent(context, AboutActivity.class);
        context.startActivity(i);
    }

    public static void openAppDetail(Context context, AppInfo appInfo) {
        AppDetailActivity.start(context, appInfo);
    }

    /**
     * Only the name is set on the new AppInfo, so the detail screen gets no other fields through
     * this path.
     */
    public static void openAppDetailByName(Context context, String appName) {
        AppInfo appInfo = new AppInfo();
        appInfo.setName(appName);
        AppDetailActivity.start(context, appInfo);
    }

    public static void openCollection(Context context) {
        CollectionActivity.start(context);
    }

    public static void openCommonWeb(Context context, String url) {
        CommonWebActivity.start(context, url);
    }

    public static void openFeedback(Context context) {
        FeedbackActivity.start(context);
    }

    public static void startWelcome(Context context, ArrayList<Intent> intents) {
        WelcomeActiviy.startWithIntents(context, intents);
    }

    public static void openImageCollectionList(Context context, Category category) {
        // The three list openers share one start call and differ only in the slot they fill: the
        // category goes in the third argument, a keyword in the second, or the boolean flag set to
        // true with the tag in the fifth.
        ImageCollectionListActivity.start(context, null, category, false, null, null);
    }

    public static void openImageCollectionList(Context context, String keyword) {
        ImageCollectionListActivity.start(context, keyword, null, false, null, null);
    }

    public static void openImageCollectionListByTag(Context context, String tag) {
        ImageCollectionListActivity.start(context, null, null, true, tag, null);
    }

    public static void openImageCollectionDetailById(Context context, String taid) {
        // Only a non-empty, all-digit id is opened, and any other input such as null or "12a" does
        // nothing. A digit string beyond int range, for example ten billion, makes Integer.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(taid) && TextUtils.isDigitsOnly(taid)) {
            ImageCollection imageCollection = new ImageCollection();
            imageCollection.setId(Integer.valueOf(taid));
            openImageCollectionDetail(context, imageCollection);
        }
    }

    public static void openImageCollectionDetail(Context context, ImageCollection imageCollection) {
        ImageCollectionDetailActivity.start(context, imageCollection);
    }

    public static void openLogin(Context context) {
        // Login is always opened with type 1; what that type selects is decided inside
        // LoginActivity.
        LoginActivity.startWithType(context, 1);
    }

    public static void openMainWithIntents(Context context, ArrayList<Parcelable> intents) {
        Intent intent = createMainIntent(context);
        // A null list adds no extra, so the main screen sees no pending intents, while an empty
        // list is still attached.
        if (intents != null) {
            intent.putExtra("EXTRA_INTENT_ARR", intents);
        }
        context.startActivity(intent);
    }

    public static Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP reuses a main screen already in the task and removes the activities above it,
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void openPersonInfoEdit(Context context) {
        Intent intent = new Intent(context, PersonInfoEditActivity.class);
        // This opener is the only one here that adds NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openRegister(Context context) {
        RegisterActivity.start(context);
    }

    public static void openSearch(Context context) {
        SearchActivity.start(context);
    }

    public static void openSetting(Context context) {
        Intent i = new Intent(context, SettingActivity.class);
        context.startActivity(i);
    }

    /**
     * The messages screen: type 1 lists the system messages, another type the post messages.
     */
    public static Intent createSysMsgIntent(Context context, int type) {
        Intent intent = new Intent(context, SysMsgActivity.class);
        // The key must match the one SysMsgActivity reads, and that side falls back to 1 when the
        // extra is missing.
        intent.putExtra("extra_name_type", type);
        return intent;
    }

    public static void openSysMsg(Context context, int type) {
        context.startActivity(createSysMsgIntent(context, type));
    }

    public static void openSettingAccessTip(Context context) {
        SettingAccessTipActivity.start(context);
    }
}
