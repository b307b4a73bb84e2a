// Stand-in for the WeChat SDK's base request (the WeChat app is an outside program).
package com.tencent.mm.sdk.d;

public abstract class a_2 {
	/** transaction id, echoed back in the response */
	public String a;

	/** request type */
	public abstract int a();
}
