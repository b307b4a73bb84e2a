/*
 * Keeps one int state and at most one registered UpdateView. show sets the state and either
 * renders it on that view or starts the activity, which then registers and gets rendered. Button
 * clicks reach perform through Action objects. Downloads run on their own thread and post progress
 * and the result to a main-looper Handler; callbacks from a replaced or cancelled Download are
 * dropped by identity and flag checks. init must run before getInstance returns anything but null.
 */
package com.bk.android.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bk.android.util.DeviceInfo;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 更新器：显示新版本详情，经 {@link ConnectionFactory} 下载安装包（界面或通知显示进度），完成后安装，
 * 失败时可重试；拒绝强制更新时关闭应用。界面是 {@link UpdateConfig#activityClass}，创建后经
 * {@link #setUpdateView} 登记，由这里切换它的状态。
 */
public class UpdateController {
	/**
	 * Each value picks which UpdateView screen render shows; STATE_NONE finishes the screen.
	 */
	private static final int STATE_NONE = 0;
	private static final int STATE_DETAILS = 1;
	private static final int STATE_DOWNLOADING = 2;
	private static final int STATE_FAILED = 3;
	private static final int STATE_REMINDER = 4;

	private static final int ACTION_DOWNLOAD = 0;
	private static final int ACTION_LATER = 1;
	private static final int ACTION_BACKGROUND = 2;
	private static final int ACTION_CANCEL = 3;
	private static final int ACTION_INSTALL = 4;

	/**
	 * Fixed IDs, so each later notify replaces the same notification and cancel removes it.
	 */
	private static final int NOTIFICATION_PROGRESS = 0x7570;
	private static final int NOTIFICATION_FAIL = 0x7571;

	private static UpdateController instance;

	private final Context context;
	private final UpdateConfig config;
	/**
	 * All state is read and written on the main thread; the download thread only posts here.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private UpdateInfo info;
	private int state = STATE_NONE;
	private UpdateView view;
	private Download download;

	private UpdateController(Context context, UpdateConfig config) {
		this.context = context;
		this.config = config;
		// Uses the application context given by init, so the receiver lasts as long as the
		// process; closeHandler must be set.
		context.registerReceiver(new CloseReceiver(), config.closeHandler.getCloseFilter());
	}

	public static void init(Context context, UpdateConfig config) {
		instance = new UpdateController(context.getApplicationContext(), config);
	}

	public static UpdateController getInstance() {
		return instance;
	}

	/**
	 * 有新版本。用户手动检查（fromUser）时直接显示详情；后台检查到的静默更新先在后台下载，下载完再提示安装。
	 * 已在下载时不打断。
	 */
	public void notifyUpdate(UpdateInfo info, boolean fromUser) {
		// While downloading, new info is ignored; a check started by the user only brings the
		// downloading screen back.
		if (state == STATE_DOWNLOADING) {
			if (fromUser) {
				show(STATE_DOWNLOADING);
			}
			return;
		}
		this.info = info;
		// A complete package already on disk skips straight to the install reminder.
		if (isDownloaded(info)) {
			show(STATE_REMINDER);
		} else if (info.isSilentUpdate() && !fromUser) {
			startDownload(false);
		} else {
			show(STATE_DETAILS);
		}
	}

	public void showUpdate(UpdateInfo info) {
		notifyUpdate(info, true);
	}

	/**
	 * 更新界面创建后登记；没有要显示的状态时关闭它
	 */
	public void setUpdateView(UpdateView view) {
		this.view = view;
		// Renders the current state on the new view; when the state is STATE_NONE, the view is
		// finished at once.
		render();
	}

	/**
	 * 更新界面关闭（按钮、返回键或点外部）。未在下载时即放弃本次更新；强制更新被放弃则关闭应用，下载则转入后台。
	 */
	public void onActivityFinished(UpdateView view) {
		// Ignores a view that is no longer the registered one, such as an older activity finishing
		// after a newer one has registered.
		if (view != this.view) {
			return;
		}
		this.view = null;
		// A running download carries on in the background; any other state is dropped.
		if (state != STATE_DOWNLOADING) {
			state = STATE_NONE;
		}
		// The close broadcast is sent whenever info is a forced update, whatever the state was.
		if (info != null && info.isMustUpdate()) {
			config.closeHandler.sendClose(context);
		}
	}

	private void show(int state) {
		this.state = state;
		if (view != null) {
			render();
		} else {
			// With no view yet, the activity is started with FLAG_ACTIVITY_NEW_TASK, which
			// starting from the application context needs; it shows the state once it calls
			// setUpdateView.
			context.startActivity(createViewIntent());
		}
	}

	private void render() {
		if (view == null) {
			return;
		}
		switch (state) {
		case STATE_DETAILS:
			view.showUpdateDetails(info, new Action(ACTION_DOWNLOAD), new Action(ACTION_LATER));
			break;
		case STATE_DOWNLOADING:
			// STATE_DOWNLOADING is set only by startDownload, right after download is assigned.
			view.showDownloading(info, new Action(ACTION_BACKGROUND), new Action(ACTION_CANCEL),
					download.downloaded, download.total);
			break;
		case STATE_FAILED:
			view.showDownloadFailed(info, new Action(ACTION_DOWNLOAD), new Action(ACTION_LATER));
			break;
		case STATE_REMINDER:
			view.showUpdateReminder(info, new Action(ACTION_INSTALL), new Action(ACTION_LATER));
			break;
		default:
			view.getActivity().finish();
		}
	}

	private void perform(int action) {
		switch (action) {
		case ACTION_DOWNLOAD:
			// A retry clears any failure notification before the new download starts.
			notificationManager().cancel(NOTIFICATION_FAIL);
			startDownload(true);
			break;
		case ACTION_CANCEL:
			// The flag ends the read loop, and onProgress and onDownloadEnd then ignore this task.
			download.cancelled = true;
			state = STATE_NONE;
			notificationManager().cancel(NOTIFICATION_PROGRESS);
			finishView();
			break;
		case ACTION_INSTALL:
			// Installs the package from the file that isDownloaded checked.
			DeviceInfo.installApk(context, apkFile(info).getPath());
			break;
		default:
			// LATER and BACKGROUND only close the view; onActivityFinished then decides what state
			// is kept.
			finishView();
		}
	}

	private void finishView() {
		if (view != null) {
			view.getActivity().finish();
		}
	}

	/** visible：进度显示在界面上，界面关闭后显示在通知里；静默下载则不显示 */
	private void startDownload(boolean visible) {
		// Replacing the field makes callbacks from any earlier task fail the identity check in
		// onProgress and onDownloadEnd.
		download = new Download(info, visible);
		state = STATE_DOWNLOADING;
		if (visible) {
			// A silent download changes the state but starts no screen.
			show(STATE_DOWNLOADING);
		}
		new Thread(download, "update-download").start();
	}

	private void onProgress(Download task) {
		if (task != download || task.cancelled) {
			return;
		}
		// Progress goes to the open view; with no view, only visible downloads post a
		// notification.
		if (view != null) {
			view.onDownloadProgress(task.info, task.downloaded, task.total);
		} else if (task.visible) {
			notificationManager().notify(NOTIFICATION_PROGRESS, config.notification
					.createDownloadProgressNotification(context, task.info, createViewIntent(), task.downloaded, task.total));
		}
	}

	private void onDownloadEnd(Download task, boolean success) {
		if (task != download || task.cancelled) {
			return;
		}
		notificationManager().cancel(NOTIFICATION_PROGRESS);
		if (success) {
			// Starts the activity if no view is open; a visible download also opens the installer
			// straight away.
			show(STATE_REMINDER);
			if (task.visible) {
				DeviceInfo.installApk(context, apkFile(task.info).getPath());
			}
		} else {
			// A failure clears the stored update record through closeHandler.
			config.closeHandler.clearUpdateState(context);
			if (!task.visible) {
				// A failed silent download is dropped without any notice.
				state = STATE_NONE;
			} else if (view != null) {
				show(STATE_FAILED);
			} else {
				// The state stays STATE_FAILED, so the screen opened from the notification offers
				// a retry.
				state = STATE_FAILED;
				notificationManager().notify(NOTIFICATION_FAIL,
						config.notification.createDownloadFailNotification(context, task.info, createViewIntent()));
			}
		}
	}

	private Intent createViewIntent() {
		return new Intent(context, config.activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	private NotificationManager notificationManager() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private File apkFile(UpdateInfo info) {
		// For example, version name "2.1" gives "2.1.apk" in downloadDir.
		return new File(config.downloadDir, info.getVersionName() + ".apk");
	}

	private boolean isDownloaded(UpdateInfo info) {
		File file = apkFile(info);
		// When the size is unknown (≤ 0), any existing file counts as downloaded.
		return file.isFile() && (info.getSize() <= 0 || file.length() == info.getSize());
	}

	private final class Action implements View.OnClickListener {
		private final int action;

		Action(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			perform(action);
		}
	}

	/**
	 * 下载到 ".tmp" 文件，完整后改名；进度按百分比（大小未知时按每 64K）回到主线程
	 */
	private final class Download implements Runnable {
		final UpdateInfo info;
		final boolean visible;
		/**
		 * Written on the main thread and read by the download thread.
		 */
		volatile boolean cancelled;
		/**
		 * Written only inside runnables posted to the main thread, so render and onProgress read
		 * them there.
		 */
		long downloaded;
		long total;

		Download(UpdateInfo info, boolean visible) {
			this.info = info;
			this.visible = visible;
			this.total = info.getSize();
		}

		@Override
		public void run() {
			File target = apkFile(info);
			File temp = new File(target.getPath() + ".tmp");
			boolean success = false;
			Connection connection = config.connectionFactory.createConnection(context, info.getUrl());
			try {
				// Creates the download directory if it does not exist yet.
				target.getParentFile().mkdirs();
				HttpResponse response = connection.execute();
				HttpEntity entity = response.getEntity();
				if (response.getStatusLine().getStatusCode() == 200 && entity != null) {
					// When the response gives no length, the size from UpdateInfo is used; it may
					// also be ≤ 0.
					long length = entity.getContentLength() > 0 ? entity.getContentLength() : total;
					long count = 0;
					InputStream in = entity.getContent();
					OutputStream out = new FileOutputStream(temp);
					try {
						byte[] buffer = new byte[8192];
						for (int n; !cancelled && (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							long before = count;
							count += n;
							// Posts when the whole percent changes; for example, with a length of
							// 1,000,000, going from 9,995 to 10,003 bytes moves from 0 to 1. With
							// no known length, it posts at each 64 KiB boundary, so going from
							// 60,000 to 68,192 bytes moves from block 0 to block 1.
							if (length > 0 ? before * 100 / length != count * 100 / length : before >> 16 != count >> 16) {
								postProgress(count, length);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					// A cancelled download, a byte count that differs from a known length, or a
					// failed rename all count as failure.
					success = !cancelled && (length <= 0 || count == length) && temp.renameTo(target);
				}
			} catch (Exception e) {
				// Any exception from the connection, the stream or the file counts as failure.
				success = false;
			} finally {
				connection.close();
				// After a successful rename the temp file no longer exists; in every other case
				// this removes the partial file.
				temp.delete();
			}
			final boolean result = success;
			// The result is handed back on the main thread, where onDownloadEnd checks whether the
			// task is still current.
			handler.post(new Runnable() {
				@Override
				public void run() {
					onDownloadEnd(Download.this, result);
				}
			});
		}

		private void postProgress(final long count, final long length) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// These fields are set on the main thread just before onProgress reads them.
					downloaded = count;
					total = length;
					onProgress(Download.this);
				}
			});
		}
	}

	/** 应用关闭时关掉更新界面，不当作放弃更新 */
	private final class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The view is cleared before finishing it, so the later onActivityFinished call fails
			// its view check and sends no second close.
			UpdateView current = view;
			view = null;
			if (state != STATE_DOWNLOADING) {
				state = STATE_NONE;
			}
			if (current != null) {
				current.getActivity().finish();
			}
		}
	}
}
