/*
 * Keeps one integer mark per package name in a private preferences file: 0 for none, 1 for
 * installing, 2 for confirmed. onInstalled upgrades a mark to confirmed only when it was
 * installing, so a package installed without the installing mark never gets confirmed.
 * onUninstalled removes a confirmed mark.
 */
package com.bk.android.time.integral.appinstall;

import android.content.Context;
import android.content.SharedPreferences;

import com.bk.android.app.BaseApp;

/**
 * 应用的安装标记：本应用发起了安装（安装中），安装已确认。Kept in preferences, so a mark
 * outlives the process while the system installer runs.
 */
public class PackageInstallHelper {
	private static final int INSTALLING = 1;
	private static final int CONFIRMED = 2;

	private static SharedPreferences getPreferences() {
		return BaseApp.getAppContext().getSharedPreferences("PACKAGE_INSTALL_STATE", Context.MODE_PRIVATE);
	}

	private static boolean hasMark(String packageName, int mark) {
		// A missing key reads as 0, which matches neither mark.
		return getPreferences().getInt(packageName, 0) == mark;
	}

	private static void setMark(String packageName, int mark) {
		// commit writes to disk before returning, so the mark survives even if the process dies
		// right after.
		getPreferences().edit().putInt(packageName, mark).commit();
	}

	public static void markInstalling(String packageName) {
		setMark(packageName, INSTALLING);
	}

	public static boolean isInstalling(String packageName) {
		return hasMark(packageName, INSTALLING);
	}

	public static void confirmInstall(String packageName) {
		setMark(packageName, CONFIRMED);
	}

	public static boolean isInstallConfirmed(String packageName) {
		return hasMark(packageName, CONFIRMED);
	}

	public static void clearInstallConfirmed(String packageName) {
		// Removes the key whatever its mark, so an installing mark is dropped as well.
		getPreferences().edit().remove(packageName).commit();
	}

	/** 应用已在设备上：本应用发起的安装得到确认 */
	public static void onInstalled(String packageName) {
		if (isInstalling(packageName)) {
			confirmInstall(packageName);
		}
	}

	/** 应用不在设备上：清除安装确认 */
	public static void onUninstalled(String packageName) {
		if (isInstallConfirmed(packageName)) {
			clearInstallConfirmed(packageName);
		}
	}
}
