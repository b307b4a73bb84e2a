// Stand-in for the Weibo SDK's share message (Weibo is an outside program).
package com.sina.weibo.sdk.a;

public class h {
	/** text */
	public f a;
	/** web page */
	public d b;
}
