package com.bk.android.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.bk.android.util.AppUtil;
import com.bk.android.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：提供全局的 Application、主线程 Handler，以及应用启动、退出的回调
 */
public class BaseApp extends Application {

	private static final String KEY_PID = "base_app_pid";
	private static BaseApp app;
	private static Handler handler;
	/**
	 * The live activities, kept by ActivityTracker.
	 */
	final ArrayList<Activity> activities = new ArrayList<Activity>();

	public BaseApp() {
		app = this;
		handler = new Handler(Looper.getMainLooper());
	}

	public static BaseApp getApp() {
		return app;
	}

	public static Context getAppContext() {
		return app;
	}

	/**
	 * 主线程 Handler
	 */
	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Runs at once when called on the main thread, else posts to it.
	 */
	public static void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}

	/**
	 * Activities hand this out for the telephony service, so the manager they get holds the
	 * application context rather than the activity.
	 */
	public Object getPhoneService() {
		return getSystemService(Context.TELEPHONY_SERVICE);
	}

	public int getAppMode() {
		return 0;
	}

	/** 应用类型，随请求发给服务器 */
	public String getAppType() {
		return String.valueOf(getAppMode());
	}

	public String getChannel() {
		return DeviceInfo.getChannel(this);
	}

	public boolean isDebugBuild() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public boolean isDebug() {
		return isDebugBuild();
	}

	/**
	 * Called by ActivityTracker when the first activity resumes while none is alive.
	 */
	public void onAppStart(Activity activity) {
	}

	/**
	 * Called by ActivityTracker when the last live activity is destroyed.
	 */
	public void onAppExit() {
	}

	/**
	 * 关闭所有界面；最后一个界面销毁时回调 onAppExit
	 */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	/**
	 * 界面创建时调用：若进程在界面保存状态后被系统回收重建，静态数据已不在，则从启动界面重新开始
	 */
	public void onActivityCreate(Activity activity, Bundle savedState) {
		if (savedState != null && savedState.getInt(KEY_PID, Process.myPid()) != Process.myPid()) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			}
			activity.finish();
		}
	}

	/**
	 * 界面保存状态时调用：记下当前进程
	 */
	public void onSaveState(Bundle outState) {
		outState.putInt(KEY_PID, Process.myPid());
	}

	/**
	 * 是否有界面存活
	 */
	public boolean isStarted() {
		return !activities.isEmpty();
	}

	public boolean isForeground() {
		return AppUtil.isForeground(this, getPackageName());
	}

	public int getVersionCode() {
		return DeviceInfo.getAppVersion(this);
	}

	/**
	 * 当前进程是否为主进程（进程名与包名相同）
	 */
	public boolean isMainProcess(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == Process.myPid()) {
					return context.getPackageName().equals(info.processName);
				}
			}
		}
		return true;
	}
}
