// Stand-in for the Weibo SDK's API factory (Weibo and its sign-in and share services are outside programs).
package com.sina.weibo.sdk.a.a;

import android.content.Context;

public class m {
	public static f a(Context context, String appKey) {
		return new f(context, appKey);
	}
}
