/*
 * Reads identity and version facts about the device and the app from the package manager, secure
 * settings and Build. It also clears the app's cache directories. Outside screens such as another
 * app's launcher, the package installer and the network settings are opened through one private
 * helper. That helper adds the new-task flag, so callers may pass any Context.
 */
package com.bk.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.bk.android.time.util.AppCacheDirs;

import java.io.File;

/**
 * 设备与应用信息，以及打开系统界面的方法
 */
public class DeviceInfo {

	/**
	 * 渠道号，读自 AndroidManifest 中 application 的 meta-data "UMENG_CHANNEL"；没有时为空串
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// The value is read as an Object and turned into text with String.valueOf, so a
			// numeric channel in the manifest still comes back as its digits.
			if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
				return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// A missing meta-data block, a missing entry and an unknown package all fall through to
		// the empty string.
		return "";
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 当前应用的 versionCode；取不到时为 0
	 */
	public static int getAppVersion(Context context) {
		try {
			// Reads versionCode from the app's own package info; the lookup failure is mapped to
			// 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Any package the manager finds counts as installed; flags 0 asks for no extra detail.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 清除应用缓存目录，以及应用自己的图片、媒体缓存
	 */
	public static void clearCache(Context context) {
		// Each directory is handed to FileUtils.delete; getExternalCacheDir can return null when
		// external storage is unavailable.
		FileUtils.delete(context.getCacheDir());
		FileUtils.delete(context.getExternalCacheDir());
		FileUtils.delete(AppCacheDirs.getImgCacheDir());
		FileUtils.delete(AppCacheDirs.getMediaCacheDir());
	}

	public static void launchApp(Context context, String packageName) {
		// Null for packages with no launcher activity or not installed, in which case nothing is
		// started.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			startActivity(context, intent);
		}
	}

	public static void installApk(Context context, String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the file to the system installer.
		intent.setDataAndType(Uri.fromFile(new File(filePath)),
				"application/vnd.android.package-archive");
		startActivity(context, intent);
	}

	/**
	 * 打开系统网络设置
	 */
	public static void openNetworkSettings(Context context) {
		startActivity(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	private static void startActivity(Context context, Intent intent) {
		// Without this flag, starting an activity from a Context that is not an activity, such as
		// the application, is refused by the system.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
