/*
 * Drives the recommended-app detail screen. onReload asks AppInfoManager to load the app by name.
 * The result replaces appInfo, fills the bound texts and calls the intro and screenshot listeners.
 * Because the view model registers with the manager, later manager results also reach onDataResult
 * and relabel the button through stateText, which EarnViewModel reuses. The button acts on the
 * stored record's state: it queues a download when none is stored, installs in the 安装 states,
 * launches in the 打开 state and otherwise does nothing.
 */
package com.bk.android.time.model.lightweight;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.entity.Screenshot;
import com.bk.android.time.integral.appinstall.AppInfo;
import com.bk.android.time.integral.appinstall.AppInfoData;
import com.bk.android.time.integral.appinstall.AppInfoManager;
import com.bk.android.time.integral.appinstall.AppInfoStore;
import com.bk.android.time.model.BaseNetDataViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.util.DeviceInfo;

import java.util.List;

import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;
import gueei.binding.observables.StringObservable;

/**
 * 推荐应用详情的ViewModel：服务器给的图标、名称、积分、介绍和截图，以及下载、安装、打开按钮。
 * The button follows the app's download state as AppInfoManager keeps it.
 */
public class AppDetailViewModel extends BaseNetDataViewModel {
	/** 介绍收起时的行数 */
	private static final int INTRO_LINES = 4;

	public interface OnSetIntroListener {
		void onIntroSet();
	}

	public interface OnImageListener {
		void onScreenshotsLoaded(List<Screenshot> screenshots);
	}

	public final StringObservable bIconUrl = new StringObservable();
	public final StringObservable bName = new StringObservable();
	public final StringObservable bPoints = new StringObservable();
	public final StringObservable bIntro = new StringObservable();
	public final IntegerObservable bIntroMaxLines = new IntegerObservable(INTRO_LINES);
	public final BooleanObservable bExpandVisible = new BooleanObservable(false);
	public final StringObservable bDownloadText = new StringObservable();

	public final ClickCommand bExpandClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			// Integer.MAX_VALUE lifts the INTRO_LINES limit, and the expand button hides because
			// nothing more is left to show.
			bIntroMaxLines.set(Integer.MAX_VALUE);
			bExpandVisible.set(false);
		}
	};

	public final ClickCommand bDownloadClickCommand = new ClickCommand() {

		@Override
		public void onClick(View view) {
			AppInfo stored = manager.getInfoByName(appInfo.getFileName());
			// A missing stored record counts as -2, the same value stateText labels 下载.
			int state = stored == null ? -2 : stored.getState();
			if (state == -2) {
				// The download engine takes the waiting row (state 0) from the store; the path is
				// the one it would choose, so the manager's records know it from the start.
				appInfo.setState(0);
				appInfo.setFilePath(AppCacheDirs.getDownloadAppDir() + appInfo.getFileName() + ".apk");
				AppInfoStore.save(appInfo);
				// The label changes at once instead of waiting for a manager event.
				bDownloadText.set("等待下载");
			} else if (state == 2 || state == 3) {
				manager.startInstall(stored, true);
			} else if (state == -1) {
				// A click while the label is 等待下载 or 下载中 (states 0 and 1) matches no branch and
				// does nothing.
				DeviceInfo.launchApp(getContext(), appInfo.getFileName());
			}
		}
	};

	private final AppInfoManager manager = AppInfoManager.getInstance();
	private AppInfo appInfo;
	private OnSetIntroListener onSetIntroListener;
	private OnImageListener onImageListener;

	public AppDetailViewModel(Context context, ContentStateHost host, AppInfo appInfo) {
		super(context, host);
		this.appInfo = appInfo;
		manager.addListener(this);
	}

	public void setOnSetIntroListener(OnSetIntroListener listener) {
		onSetIntroListener = listener;
	}

	public void setOnImageListener(OnImageListener listener) {
		onImageListener = listener;
	}

	/** 载入应用详情：the server finds the app by its name too */
	@Override
	public void onReload(boolean manual) {
		manager.loadAppInfo(appInfo.getName());
	}

	public void showExpandButton() {
		bExpandVisible.set(true);
	}

	@Override
	protected boolean isLoadingEnabled() {
		return true;
	}

	@Override
	protected boolean checkDataKey(String key) {
		return manager.isAppInfoKey(key);
	}

	@Override
	public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
		if (manager.isAppInfoKey(key)) {
			// The server's record replaces the one passed in, so later clicks and state lookups
			// use its file name.
			appInfo = ((AppInfoData) result).getData();
			bIconUrl.set(appInfo.getIconUrl());
			bName.set(appInfo.getName());
			bPoints.set("+" + appInfo.getPoints() + "积分");
			bIntro.set(appInfo.getIntro());
			// This call has no null check, so the intro listener must be set before the first
			// result arrives. The screenshot listener is called only when screenshots come back.
			onSetIntroListener.onIntroSet();
			if (appInfo.getScreenshots() != null) {
				onImageListener.onScreenshotsLoaded(appInfo.getScreenshots());
			}
			showState();
		} else if (appInfo.getFileName() != null && !manager.isPointKey(key)) {
			// 下载进度、下载状态、安装和卸载
			showState();
		}
		return super.onDataResult(key, result, dataResult);
	}

	@Override
	public boolean onErrorStatus(String key, int status) {
		// The app's details are login-only: logged out, the login screen is opened, by a screen
		// still open (the manager keeps the listeners of closed ones).
		if (manager.isAppInfoKey(key) && !((Activity) getContext()).isDestroyed()) {
			ActivityNavigator.openLogin(getContext());
		}
		return super.onErrorStatus(key, status);
	}

	private void showState() {
		bDownloadText.set(stateText(manager.getInfoByName(appInfo.getFileName())));
	}

	/**
	 * 下载按钮的文字：应用在本地的下载、安装状态（stored 为本地记录，没有时为 null）
	 */
	static String stateText(AppInfo stored) {
		int state = stored == null ? -2 : stored.getState();
		if (state == 0) {
			return "等待下载";
		} else if (state == 1) {
			long size = stored.getFileSize();
			// The multiplication comes before the division, in long arithmetic. For example,
			// 3,000,000 of 12,000,000 gives 300,000,000 / 12,000,000 = 25, shown as 下载中25%. A size
			// of 0 shows 0% rather than dividing by zero.
			return "下载中" + (size > 0 ? stored.getCurrentSize() * 100 / size : 0) + "%";
		} else if (state == 2 || state == 3) {
			// States 2 and 3 share the 安装 label, which becomes 安装中 while the manager reports that
			// record as installing.
			return AppInfoManager.getInstance().isInstalling(stored) ? "安装中" : "安装";
		} else if (state == -1) {
			return "打开";
		}
		return "下载";
	}
}
