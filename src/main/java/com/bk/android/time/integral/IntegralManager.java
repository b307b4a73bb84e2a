/*
 * Starts the recommended-app store, then follows package installs and removals while the app runs.
 * The first onActivityStart registers this receiver once app-wide, release unregisters it, and
 * they start and stop the store's service. On each broadcast the receiver first updates the
 * install mark, then the stored app's installed state. Only after that does it hand the package to
 * onPendingInstall, and only when the mark says this app started the install.
 */
package com.bk.android.time.integral;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bk.android.time.app.App;
import com.bk.android.time.integral.appinstall.AppInfoManager;
import com.bk.android.time.integral.appinstall.PackageInstallHelper;

/**
 * 积分：推荐应用的下载、安装和安装奖励。While the app is started it resumes the pending
 * downloads and follows the installs and removals of packages.
 */
public class IntegralManager extends BroadcastReceiver {
	/**
	 * Non-null exactly while registered; this guards against registering twice.
	 */
	private static IntegralManager packageReceiver;

	public static void init() {
		AppInfoManager.getInstance();
	}

	public static void onActivityStart(Activity activity) {
		if (packageReceiver == null) {
			packageReceiver = new IntegralManager();
			IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			App.getInstance().registerReceiver(packageReceiver, filter);
		}
		// Called on every activity start, outside the registration guard.
		AppInfoManager.getInstance().startService();
	}

	public static void release() {
		if (packageReceiver != null) {
			App.getInstance().unregisterReceiver(packageReceiver);
			packageReceiver = null;
		}
		AppInfoManager.getInstance().stopService();
	}

	/**
	 * An install this app started earns its points; a removal clears the confirmation first.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The data URI is package:<name>, so the scheme-specific part is the bare package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		AppInfoManager manager = AppInfoManager.getInstance();
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// Must run first: it turns an installing mark into the confirmed one that the check
			// below reads.
			PackageInstallHelper.onInstalled(packageName);
			manager.updateAppState(packageName, true);
			if (PackageInstallHelper.isInstallConfirmed(packageName)) {
				manager.onPendingInstall(packageName);
			}
		} else {
			// Any action other than ADDED is a removal, since the filter takes only these two.
			PackageInstallHelper.onUninstalled(packageName);
			manager.updateAppState(packageName, false);
		}
	}
}
