/*
 * Opens a URL in whatever activity handles ACTION_VIEW and reports whether the launch succeeded.
 */
package com.bk.android.time.data.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlLauncher {

	public static boolean openUrl(String url, Context context) {
		if (TextUtils.isEmpty(url))
			return false;

		if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
			url = "http://" + url;
		}

		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-Activity context, such as the application context, start the
		// activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse(url));
		try {
			context.startActivity(i);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
