// Stand-in for the Weibo SDK's text object (Weibo is an outside program).
package com.sina.weibo.sdk.a;

public class f {
	/** title */
	public String g;
	/** text */
	public String d;
}
