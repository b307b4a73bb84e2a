/*
 * Finds this app's content provider that is a DownloadProvider and derives the download content
 * URIs and the package-qualified broadcast action names from its authority. Until initialize
 * succeeds, the URIs stay null and the action strings keep their bare leading-dot forms.
 */
package com.bk.android.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

public class DownloadUriConfig {
	/**
	 * Empty until a matching provider is found.
	 */
	static String authority = "";
	/**
	 * 全部下载列表Uri
	 */
	public static Uri contentUri;
	/**
	 * 指定下载包Uri
	 */
	public static Uri downloadRootUri;
	static Uri rootUri;
	/**
	 * 下载进度改变
	 */
	public static String progressChangeAction = ".action.downloadProgressChange";
	/**
	 * 下载状态改变
	 */
	public static String stateChangeAction = ".action.downloadStateChange";
	/**
	 * 下载删除
	 */
	public static String deleteAction = ".action.downloadDelete";
	/**
	 * 下载开始
	 */
	public static String startAction = ".action.startDownload";
	/**
	 * 下载停止
	 */
	public static String stopAction = ".action.stopDownload";

	public static void initialize(Context context) {

		// Any exception, such as a provider class that cannot be loaded, is swallowed and the
		// earlier values stay in place.
		try {
			ClassLoader classLoader = context.getClassLoader();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_PROVIDERS);
			final ProviderInfo[] providers = info.providers;

			for (ProviderInfo provider : providers) {
				Class<?> providerClass = classLoader
						.loadClass(provider.name);
				// Only the first provider whose class is DownloadProvider or a subclass is used,
				// because of the break below.
				if (DownloadProvider.class.isAssignableFrom(providerClass)) {
					authority = provider.authority;
					contentUri = Uri.parse("content://" + authority
							+ "/download");
					downloadRootUri = Uri.parse("content://" + authority
							+ "/downloadRoot");
					rootUri = Uri.parse("content://" + authority
							+ "/downloadRoot");
					DownloadProvider.init();
					String packageName = context.getPackageName();
					// Action names get the package name as a prefix, for example
					// "com.app.action.downloadProgressChange" for package "com.app".
					progressChangeAction = packageName
							+ ".action.downloadProgressChange";
					stateChangeAction = packageName
							+ ".action.downloadStateChange";
					deleteAction = packageName + ".action.downloadDelete";
					startAction = packageName + ".action.startDownload";
					stopAction = packageName + ".action.stopDownload";
					break;
				}
			}
		} catch (Exception e) {
		}
	}
}
