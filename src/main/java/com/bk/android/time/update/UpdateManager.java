/*
 * Entry point for client update checks, coordinated through static state. A caller joins a cached
 * result, a check already running, or a newly started check, so only one network check runs at a
 * time; UpdateCheckCallback later caches the result and clears the registry. checkUpdate wraps a
 * caller's listener so that it prompts automatically, showUpdateDialog adds a waiting dialog, and
 * initUpdater wires this package's connection, notification, close handler and screen into
 * UpdateController.
 */
package com.bk.android.time.update;

import android.app.Activity;
import android.content.Context;

import com.bk.android.task.Task;
import com.bk.android.time.app.App;
import com.bk.android.time.model.common.CommonDialogViewModel;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.time.util.DialogFactory;
import com.bk.android.update.UpdateConfig;
import com.bk.android.update.UpdateController;
import com.bk.android.update.UpdateInfo;
import com.bk.android.util.DeviceInfo;

public class UpdateManager {

    /**
     * Set on the first successful result; while it is set, every dispatch answers from it without
     * a network request.
     */
    static ClientInfo cachedClientInfo = null;
    /**
     * Non-null only while a check is running; UpdateCheckCallback sets it back to null.
     */
    static UpdateListenerList listenerRegistry;
    /**
     * Non-null from showUpdateDialog until the dialog listener's onFinish, which blocks a second
     * dialog during that time.
     */
    static UpdateListener dialogListener;
    /**
     * Latest wrapper from checkUpdate. Only this one raises the automatic prompt, and this strong
     * reference keeps it alive despite the registry's weak references.
     */
    static UpdateListener activeListener;

    public static void checkUpdate() {
        checkUpdate(null);
    }

    public static void checkUpdate(UpdateListener listener) {
        activeListener = new DelegatingUpdateListener(listener);
        dispatchListener(activeListener);
    }

    public static void showUpdateDialog(final Activity activity) {
        if (dialogListener == null) {
            final CommonDialogViewModel model = DialogFactory
                    .createWaitingDialog(activity);
            dialogListener = new DialogUpdateListener(activity, model);
            final Task task = dispatchListener(dialogListener);
            // Dismissing the dialog cancels the shared task, so listeners that joined through
            // checkUpdate also miss the result, although each still gets onFinish.
            model.setOnDismissListener(new DialogDismissListener(task));
        }
    }

    private static Task dispatchListener(UpdateListener listener) {
        Task checkTask = null;
        // Cached result: the listener gets start, success and finish at once, and no task is
        // returned.
        if (cachedClientInfo != null) {
            listener.onStart();
            listener.onResult(true, cachedClientInfo);
            listener.onFinish();
        } else if (listenerRegistry != null) {
            listenerRegistry.addListener(listener);
            listener.onStart();
            checkTask = listenerRegistry.checkTask;
        } else {
            listenerRegistry = new UpdateListenerList();
            listenerRegistry.addListener(listener);
            listenerRegistry.notifyStart();
            listenerRegistry.checkTask = new Task(new UpdateCheckTask());
            listenerRegistry.checkTask.start();
            checkTask = listenerRegistry.checkTask;
        }
        return checkTask;
    }
    
    public static void initUpdater(Context ctx) {
        UpdateConfig config = new UpdateConfig();
        // Downloaded files go in an updateApk folder under the app cache root.
        config.downloadDir = AppCacheDirs.getRootPath() + "updateApk/";
        config.connectionFactory = new HttpUpdateConnectionFactory();
        config.notification = new UpdateNotifications();
        config.closeHandler = new UpdateBroadcastHandler();
        config.activityClass = UpdateActivity.class;
        UpdateController.init(ctx, config);
    }
    
    
	/**
	 * Adds the installed app version from DeviceInfo to the entity's fields.
	 */
	public static UpdateInfo toUpdateInfo(ClientInfo entity) {
		return new UpdateInfo(entity.isMustUpdate(), entity.isSilenceUpdate(),
				entity.getUpdateMessage(), entity.getSize(), entity
						.getUpdateURL(), entity.getUpdateVersionName(),
				DeviceInfo.getAppVersion(App.getInstance()));
	}



}
