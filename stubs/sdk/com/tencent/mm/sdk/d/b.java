// Stand-in for the WeChat SDK's base response (the WeChat app is an outside program).
package com.tencent.mm.sdk.d;

public class b {
	/** error code, 0 for success */
	public int a;
	/** error text */
	public String b;
}
