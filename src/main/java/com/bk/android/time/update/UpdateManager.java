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

    static ClientInfo cachedClientInfo = null;
    static UpdateListenerList listenerRegistry;
    static UpdateListener dialogListener;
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
            model.setOnDismissListener(new DialogDismissListener(task));
        }
    }

    private static Task dispatchListener(UpdateListener listener) {
        Task dialog = null;
        if (cachedClientInfo != null) {
            listener.onStart();
            listener.onResult(true, cachedClientInfo);
            listener.onFinish();
        } else if (listenerRegistry != null) {
            listenerRegistry.addListener(listener);
            listener.onStart();
            dialog = listenerRegistry.dialog;
        } else {
            listenerRegistry = new UpdateListenerList();
            listenerRegistry.addListener(listener);
            listenerRegistry.notifyStart();
            listenerRegistry.dialog = new Task(new UpdateCheckTask());
            listenerRegistry.dialog.start();
            dialog = listenerRegistry.dialog;
        }
        return dialog;
    }
    
    public static void initUpdater(Context ctx) {
        UpdateConfig updater = new UpdateConfig();
        updater.downloadDir = AppCacheDirs.getRootPath() + "updateApk/";
        updater.connectionFactory = new HttpUpdateConnectionFactory();
        updater.notification = new UpdateNotifications();
        updater.closeHandler = new UpdateBroadcastHandler();
        updater.activityClass = UpdateActivity.class;
        UpdateController.init(ctx, updater);
    }
    
    
	public static UpdateInfo toUpdateInfo(ClientInfo entity) {
		return new UpdateInfo(entity.isMustUpdate(), entity.isSilenceUpdate(),
				entity.getUpdateMessage(), entity.getSize(), entity
						.getUpdateURL(), entity.getUpdateVersionName(),
				DeviceInfo.getAppVersion(App.getInstance()));
	}



}
