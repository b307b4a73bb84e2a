// Stand-in for the Bugly crash-report SDK's inner API: the application context, set by Bugly.init.
package com.tencent.bugly.crashreport.inner;

import android.content.Context;

public class InnerAPI {
	public static Context context;
}
