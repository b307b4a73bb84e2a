/*
 * Answers connectivity questions from the active network that ConnectivityManager reports. Every
 * check that looks at the network goes through one private lookup that tolerates a missing
 * service. A network counts only when it is connected, not merely present.
 */
package com.bk.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态相关方法
 */
public class NetworkUtil {

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前连接的网络类型，如 {@link ConnectivityManager#TYPE_WIFI}；无连接时为 -1
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// A present but unconnected network is treated like none and gives -1.
		return (info != null && info.isConnected()) ? info.getType() : -1;
	}

	/**
	 * 当前是否通过 WIFI 连接
	 */
	public static boolean isWifi(Context context) {
		// Built on getNetworkType, so no connection yields -1 and therefore false.
		return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 设备是否带有 WIFI
	 */
	public static boolean hasWifi(Context context) {
		// Reports the hardware feature, not whether WIFI is switched on or connected.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null service and no active network both come back as null, which the callers read as
		// disconnected.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
