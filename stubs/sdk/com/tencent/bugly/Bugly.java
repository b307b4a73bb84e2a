// Stand-in for the Bugly crash-report SDK's entry point (an outside crash service): keeps the context, reports nothing.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerAPI;

public class Bugly {
	public static void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
		InnerAPI.context = context.getApplicationContext();
	}
}
